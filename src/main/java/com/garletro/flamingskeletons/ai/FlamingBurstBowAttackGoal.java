package com.garletro.flamingskeletons.ai;

import com.garletro.flamingskeletons.entity.FlamingSkeleton;

import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;

/**
 * WHY: The Flaming Skeleton's own bow goal, so that
 * {@link FlamingSkeleton#reassessWeaponGoal} can tell it from vanilla's. The
 * burst itself runs in {@link FlamingSkeleton#performRangedAttack}.
 */
public class FlamingBurstBowAttackGoal extends RangedBowAttackGoal<FlamingSkeleton> {

    public FlamingBurstBowAttackGoal(FlamingSkeleton mob, double speedModifier, int attackIntervalMin,
                                     float attackRadius) {
        super(mob, speedModifier, attackIntervalMin, attackRadius);
    }
}
