package com.garletro.flamingskeletons.entity;

import com.garletro.flamingskeletons.ai.FlamingBurstBowAttackGoal;
import com.garletro.flamingskeletons.config.FlamingSkeletonsConfig;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.throwableitemprojectile.Snowball;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * WHY: A fire-immune skeleton variant that fires {@link FlamingArrow}s
 * (see {@link #getArrow}), occasionally follows a shot with a short
 * multi-shot burst, goes into stealth when left alone, and can grow
 * stronger through "Pyre Feast" ({@link #onPyreFeast}).
 *
 * <p>Overrides:
 * <ul>
 *   <li>{@link #getArrow} — swap the arrow class to {@link FlamingArrow}.</li>
 *   <li>{@link #fireImmune} — true, so fire never hurts it.</li>
 *   <li>{@link #isOnFire} — always true, so it always shows as burning.</li>
 *   <li>{@link #isSunBurnTick} — gated on {@link FlamingSkeletonsConfig#sunImmune}.</li>
 *   <li>{@link #performRangedAttack} — after the parent fires, roll for burst.</li>
 *   <li>{@link #hurtServer} — breaks stealth and applies the damage knobs.</li>
 * </ul>
 *
 * <p>A flame particle aura is emitted every tick (see {@link #aiStep}).
 */
public class FlamingSkeleton extends AbstractSkeleton {

    /** Identifier of the max-HP modifier applied by Pyre Feast. */
    private static final Identifier PYRE_FEAST_MODIFIER_ID =
            Identifier.fromNamespaceAndPath("flamingskeletons", "pyre_feast");

    /** Synced stealth flag. */
    private static final EntityDataAccessor<Boolean> DATA_STEALTH_ACTIVE =
            SynchedEntityData.defineId(FlamingSkeleton.class, EntityDataSerializers.BOOLEAN);

    /** Remaining shots in the current burst; 0 = no burst in progress. */
    private int burstShotsLeft = 0;
    /** Ticks until the next followup shot in the burst. */
    private int burstTicksUntilNext = 0;
    /** Snapshot of the target the burst is locked onto; cleared on death / removal. */
    private LivingEntity burstTarget = null;

    /** Increments each tick the skeleton has been undisturbed; reset on shot / damage. */
    private int calmTicks = 0;

    public FlamingSkeleton(EntityType<? extends FlamingSkeleton> type, Level level) {
        super(type, level);
    }

    /**
     * WHY: Fire immunity is the whole point of the variant.
     */
    @Override
    public boolean fireImmune() {
        return true;
    }

    /**
     * WHY: Always reported as burning, independent of remaining fire ticks.
     */
    @Override
    public boolean isOnFire() {
        return true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Starts false. The flag is synced so clients can read isStealthActive().
        builder.define(DATA_STEALTH_ACTIVE, Boolean.FALSE);
    }

    public boolean isStealthActive() {
        return this.entityData.get(DATA_STEALTH_ACTIVE);
    }

    public void setStealthActive(boolean active) {
        this.entityData.set(DATA_STEALTH_ACTIVE, active);
    }

    /**
     * WHY: Skeleton attributes with more health, a little more speed and a
     * longer follow range.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return AbstractSkeleton.createAttributes()
                .add(Attributes.MAX_HEALTH, 22.0)
                .add(Attributes.MOVEMENT_SPEED, 0.27)
                .add(Attributes.FOLLOW_RANGE, 28.0);
    }

    public SoundEvent getStepSound() {
        return SoundEvents.SKELETON_STEP;
    }

    /**
     * WHY: While {@link FlamingSkeletonsConfig#sunImmune} is set, daylight
     * never burns; otherwise the vanilla check applies.
     */
    @Override
    public boolean isSunBurnTick() {
        return !FlamingSkeletonsConfig.get().sunImmune && super.isSunBurnTick();
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Burst, water contact and the stealth timer run only on the server.
        if (!this.level().isClientSide()) {
            tickBurst();
            tickWaterContact();
            // Stealth: every tick the skeleton is undisturbed grows
            // calmTicks by one. Damage (see hurtServer) and shots
            // (see performRangedAttack) reset it to zero. Once it reaches
            // the configured threshold, the stealth flag is set.
            int threshold = FlamingSkeletonsConfig.get().stealthCalmSeconds * 20;
            // Capped at threshold + 1 so a long idle cannot overflow the counter. With the default
            // 5 s the threshold is 100 and the counter holds at 101.
            calmTicks = Math.min(calmTicks + 1, threshold + 1);
            // A threshold of 0 turns stealth on at the first undisturbed tick.
            boolean active = calmTicks >= threshold;
            // Writes the synced flag only when the value changes.
            if (active != this.isStealthActive()) {
                this.setStealthActive(active);
            }
        }
        // Persistent flame aura: one FLAME particle per tick at a random
        // point inside the bounding box, sent from the server to nearby clients.
        if (this.level() instanceof ServerLevel server
                && !this.isRemoved()) {
            // x and z land in [-width/2, width/2) and y in [0, height). The default width of 0.6
            // gives ±0.3.
            double rx = (this.random.nextDouble() - 0.5) * this.getBbWidth();
            double ry = this.random.nextDouble() * this.getBbHeight();
            double rz = (this.random.nextDouble() - 0.5) * this.getBbWidth();
            // One particle, a 0.02 spread on y and speed 0.
            server.sendParticles(ParticleTypes.FLAME,
                    this.getX() + rx, this.getY() + ry, this.getZ() + rz,
                    1, 0.0, 0.02, 0.0, 0.0);
        }
    }

    @Override
    protected AbstractArrow getArrow(ItemStack projectileStack, float power, ItemStack weaponStack) {
        // power is not used; only the arrow class changes.
        return new FlamingArrow(this.level(), this, projectileStack, weaponStack);
    }

    /**
     * WHY: Layer the burst system on top of the vanilla ranged attack.
     * Every shot breaks stealth via {@link #notifyShot()}. A shot that is not
     * part of a running burst rolls {@link FlamingSkeletonsConfig#burstChance}
     * and, on success, queues the remaining burst shots at the same target;
     * {@link #tickBurst} fires them and cancels the queue if that target dies
     * or is removed, rather than retargeting.
     */
    @Override
    public void performRangedAttack(LivingEntity target, float power) {
        // The parent fires the arrow first, then stealth is broken.
        super.performRangedAttack(target, power);
        notifyShot();
        // Mid-burst shots don't roll another burst.
        if (this.burstShotsLeft > 0) {
            return;
        }
        FlamingSkeletonsConfig cfg = FlamingSkeletonsConfig.get();
        // At 0.20, about one in five regular shots starts a burst. A value of 0 or less never
        // does, and 1 or more always does.
        if (this.getRandom().nextDouble() < cfg.burstChance) {
            // -1 because the current call counts as the first shot.
            int followups = Math.max(0, cfg.burstCount - 1);
            // burstCount 3 gives 2 follow-ups. A burstCount of 1 or less gives 0, and the next
            // tickBurst clears the empty queue.
            queueBurst(followups, cfg.burstIntervalTicks, target);
        }
    }

    /**
     * WHY: Single chokepoint for "the skeleton just shot something." Resets
     * the calm counter and drops the stealth flag immediately.
     */
    public void notifyShot() {
        this.calmTicks = 0;
        this.setStealthActive(false);
    }

    /**
     * WHY: Schedules {@code followups} further shots at {@code lockedTarget},
     * the first after {@code intervalTicks} ticks.
     */
    public void queueBurst(int followups, int intervalTicks, LivingEntity lockedTarget) {
        // Overwrites any burst already queued.
        this.burstShotsLeft = followups;
        this.burstTicksUntilNext = intervalTicks;
        this.burstTarget = lockedTarget;
    }

    /**
     * WHY: Drives the queued burst one shot at a time. Each tick decrements
     * {@link #burstTicksUntilNext}; when it reaches zero and the locked
     * {@link #burstTarget} is still alive, fires another shot. If the target
     * dies or is removed, the burst ends instead of pivoting to another target.
     */
    private void tickBurst() {
        // A burst that is done, has no target, or has a dead or removed target is cleared. It is
        // not retargeted.
        if (this.burstShotsLeft <= 0 || this.burstTarget == null
                || !this.burstTarget.isAlive() || this.burstTarget.isRemoved()) {
            this.burstShotsLeft = 0;
            this.burstTarget = null;
            return;
        }
        // With an interval of 4, the shot fires on the fifth server tick after queueing, because
        // the countdown runs 4→0 before the fire tick.
        if (this.burstTicksUntilNext > 0) {
            this.burstTicksUntilNext--;
            return;
        }
        // Fire one follow-up at the locked target. The nested
        // performRangedAttack call skips the burst roll because
        // burstShotsLeft is still above 0 at this point.
        this.performRangedAttack(this.burstTarget, 1.0F);
        // Decremented only after the shot, so the nested call still sees a burst in progress.
        this.burstShotsLeft--;
        // Reads the config again, so an interval change takes effect mid-burst.
        this.burstTicksUntilNext = FlamingSkeletonsConfig.get().burstIntervalTicks;
    }

    /**
     * WHY: With a bow in the main hand, the burst-aware
     * {@link FlamingBurstBowAttackGoal} replaces vanilla's bow goal;
     * otherwise vanilla picks the goal and any plain bow goal is dropped.
     */
    @Override
    public void reassessWeaponGoal() {
        // Goals are managed only on the server.
        if (this.level().isClientSide()) {
            return;
        }
        // Clears bow and melee goals before deciding, so repeated calls (weapon swaps) do not stack
        // them.
        this.goalSelector.removeAllGoals((g) -> g instanceof RangedBowAttackGoal
                || g instanceof MeleeAttackGoal);

        ItemStack held = this.getMainHandItem();
        if (held.getItem() instanceof BowItem) {
            // Priority 2. The interval comes from getHardAttackInterval().
            this.goalSelector.addGoal(2, new FlamingBurstBowAttackGoal(
                    this, 1.0, this.getHardAttackInterval(), 18.0F));
        } else {
            super.reassessWeaponGoal();
            // Keep no vanilla bow goal next to whatever vanilla registered.
            this.goalSelector.removeAllGoals((g) -> g instanceof RangedBowAttackGoal
                    && !(g instanceof FlamingBurstBowAttackGoal));
        }
    }

    @Override
    protected int getBaseExperienceReward(ServerLevel level) {
        int base = super.getBaseExperienceReward(level);
        // Rounded to the nearest whole number. Base 5 × 2.0 gives 10, and base 5 × 1.5 = 7.5 gives
        // 8.
        return (int) Math.round(base * FlamingSkeletonsConfig.get().xpMultiplier);
    }

    /**
     * WHY: Any damage breaks the calm window so stealth drops immediately.
     * Water-side damage is scaled by
     * {@link FlamingSkeletonsConfig#waterDamageMultiplier}, and snowball hits
     * deal at least 1 damage.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Any damage breaks the cloak. Calm timer resets too.
        this.calmTicks = 0;
        // This runs before the parent call, so stealth drops even when the parent ends up dealing
        // no damage.
        this.setStealthActive(false);

        FlamingSkeletonsConfig cfg = FlamingSkeletonsConfig.get();
        if (isWaterDamage(source)) {
            // The default 1.5 turns a 0.5 drowning tick into 0.75.
            amount *= (float) cfg.waterDamageMultiplier;
        } else if (source.getDirectEntity() instanceof Snowball) {
            // Snowballs sting for at least 1 HP.
            amount = Math.max(amount, 1.0F);
        }
        return super.hurtServer(level, source, amount);
    }

    private static boolean isWaterDamage(DamageSource source) {
        // Includes the periodic hits from tickWaterContact.
        if (source.is(DamageTypes.DROWN)) {
            return true;
        }
        // Any thrown potion entity counts as water damage.
        Entity direct = source.getDirectEntity();
        if (direct == null) {
            return false;
        }
        // Compared by registry id, so every entity registered as minecraft:splash_potion or
        // minecraft:lingering_potion counts.
        Identifier kind = BuiltInRegistries.ENTITY_TYPE.getKey(direct.getType());
        return kind != null && kind.toString().matches("minecraft:(splash|lingering)_potion");
    }

    /**
     * WHY: Standing in water or rain deals 0.5 drowning damage every 10 ticks.
     */
    private void tickWaterContact() {
        // Every 10 ticks is twice a second, so 1 HP/s before the multiplier and 1.5 HP/s at the
        // default. Each hit also resets calmTicks, so a wet skeleton stays out of stealth at the
        // default threshold.
        if (this.isInWaterOrRain() && this.tickCount % 10 == 0) {
            this.hurt(this.damageSources().drown(), 0.5F);
        }
    }

    /**
     * WHY: Pyre Feast heals {@link FlamingSkeletonsConfig#pyreFeastHealAmount}
     * and raises {@link Attributes#MAX_HEALTH} by one more stack of the same
     * amount through a permanent additive modifier, then heals again so the
     * new ceiling is topped up.
     *
     * <p>The stack count is capped at
     * {@link FlamingSkeletonsConfig#pyreFeastMaxStacks}; once capped, only the
     * first heal applies.
     */
    public void onPyreFeast() {
        FlamingSkeletonsConfig cfg = FlamingSkeletonsConfig.get();
        // This first heal applies even when the stack cap is reached.
        this.heal((float) cfg.pyreFeastHealAmount);

        AttributeInstance attr = this.getAttribute(Attributes.MAX_HEALTH);
        if (attr == null) {
            return;
        }
        AttributeModifier existing = attr.getModifier(PYRE_FEAST_MODIFIER_ID);
        // The stack count is derived from the stored bonus. A bonus of 6.0 with a heal amount of
        // 2.0 is 3 stacks. If the amount is changed to 3.0, the same bonus reads as 2 stacks.
        int currentStacks = existing == null ? 0
                : (int) Math.round(existing.amount() / cfg.pyreFeastHealAmount);
        // Capped, so nothing below runs: no new stack and no second heal.
        if (currentStacks >= cfg.pyreFeastMaxStacks) {
            return;
        }
        // Replace the modifier by removing and re-adding it at the new total.
        attr.removeModifier(PYRE_FEAST_MODIFIER_ID);
        int newStacks = currentStacks + 1;
        // ADD_VALUE on max health. At the cap of 8 × 2.0, the 22 HP base becomes 38. A permanent
        // modifier is saved with the entity.
        attr.addPermanentModifier(new AttributeModifier(
                PYRE_FEAST_MODIFIER_ID,
                newStacks * cfg.pyreFeastHealAmount,
                AttributeModifier.Operation.ADD_VALUE));

        // Heal again to fill the raised maximum.
        this.heal((float) cfg.pyreFeastHealAmount);
    }
}
