// Stand-in for Minecraft's RangedBowAttackGoal: shoots the target in range every attackIntervalMin ticks.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;

public class RangedBowAttackGoal<T extends AbstractSkeleton> extends Goal {
    private final T mob;
    private final int attackIntervalMin;
    private final float attackRadius;
    private int attackTime;

    public RangedBowAttackGoal(T mob, double speedModifier, int attackIntervalMin, float attackRadius) {
        this.mob = mob;
        this.attackIntervalMin = attackTime = attackIntervalMin;
        this.attackRadius = attackRadius;
    }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        // Fires without any sight check or bow draw, unlike Minecraft, whose goal needs the target
        // in view and a drawn bow.
        if (target != null && mob.distanceToSqr(target) <= attackRadius * attackRadius && --attackTime <= 0) {
            mob.performRangedAttack(target, 1.0F);
            attackTime = attackIntervalMin;
        }
    }
}
