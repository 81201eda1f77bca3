// Stand-in for Minecraft's MeleeAttackGoal: with no walking here, it does nothing.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.monster.Monster;

public class MeleeAttackGoal extends Goal {
    public MeleeAttackGoal(Monster mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
    }
}
