package com.garletro.flamingskeletons.entity;

import com.garletro.flamingskeletons.config.FlamingSkeletonsConfig;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/**
 * WHY: The arrow the Flaming Skeleton shoots. It is itself burning and sets
 * any living entity it hits on fire for
 * {@link FlamingSkeletonsConfig#arrowBurnSeconds} seconds.
 */
public class FlamingArrow extends Arrow {

    public FlamingArrow(EntityType<? extends FlamingArrow> type, Level level) {
        super(type, level);
        // The arrow itself is on fire so it shows as a burning projectile.
        setRemainingFireTicks(100);
    }

    public FlamingArrow(Level level, LivingEntity shooter,
                        ItemStack projectileStack, ItemStack sourceWeapon) {
        super(level, shooter, projectileStack, sourceWeapon);
        // 100 ticks is 5 seconds at 20 ticks per second, the same as the other constructor.
        setRemainingFireTicks(100);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        // Vanilla hit handling runs first, and the extra ignition is added after it.
        super.onHitEntity(result);

        int seconds = FlamingSkeletonsConfig.get().arrowBurnSeconds;
        // Zero or negative disables the extra ignition; the arrow's own fire is unaffected.
        if (seconds <= 0) {
            return;
        }
        // Non-living entities that are hit get no extra burn.
        if (result.getEntity() instanceof LivingEntity target) {
            target.igniteForSeconds(seconds);
        }
    }
}
