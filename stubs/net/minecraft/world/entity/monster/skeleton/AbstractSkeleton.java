// Stand-in for Minecraft's AbstractSkeleton: bow or melee goal by weapon, arrows at the nearest iron golem in
// follow range, burning in daylight.
package net.minecraft.world.entity.monster.skeleton;

import java.util.Comparator;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.arrow.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class AbstractSkeleton extends Monster {
    private final RangedBowAttackGoal<AbstractSkeleton> bowGoal = new RangedBowAttackGoal<>(this, 1.0, 20, 15.0F);
    private final MeleeAttackGoal meleeGoal = new MeleeAttackGoal(this, 1.2, false);

    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
        reassessWeaponGoal();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH, 20.0).add(Attributes.MOVEMENT_SPEED, 0.25)
                .add(Attributes.FOLLOW_RANGE, 16.0);
    }

    /** Arms the skeleton with a bow. */
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                       EntitySpawnReason reason, SpawnGroupData groupData) {
        // Always a bow here, unlike Minecraft, which also picks equipment by difficulty.
        setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(new BowItem()));
        return groupData;
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        super.setItemSlot(slot, stack);
        reassessWeaponGoal();
    }

    public void reassessWeaponGoal() {
        goalSelector.removeAllGoals(g -> g == bowGoal || g == meleeGoal);
        goalSelector.addGoal(4, getMainHandItem().getItem() instanceof BowItem ? bowGoal : meleeGoal);
    }

    protected int getHardAttackInterval() { return 20; }
    /**
     * No helmet or open-sky check here, unlike Minecraft, where a helmet or a roof prevents
     * burning.
     */
    public boolean isSunBurnTick() { return level().isBrightOutside() && !isInWaterOrRain(); }

    @Override
    public void aiStep() {
        if (isSunBurnTick()) {
            igniteForSeconds(8.0F);
        }
        if (getTarget() == null || !getTarget().isAlive()) {
            // Only iron golems are picked as targets, in aiStep itself, unlike Minecraft, where
            // target goals also pick players and turtles.
            setTarget(level().getEntitiesOfClass(IronGolem.class, getBoundingBox().inflate(getAttributeValue(
                    Attributes.FOLLOW_RANGE)), e -> true).stream().min(Comparator.comparingDouble(this::distanceToSqr)).orElse(null));
        }
        super.aiStep();
    }

    /** Shoots the arrow of {@link #getArrow} straight at the target's body. */
    public void performRangedAttack(LivingEntity target, float power) {
        AbstractArrow arrow = getArrow(new ItemStack(new Item()), power, getMainHandItem());
        // The aim is exact, unlike Minecraft, which raises the aim by distance and adds
        // difficulty-based spread.
        arrow.shoot(target.getX() - arrow.getX(), target.getY() + target.getBbHeight() / 3 - arrow.getY(),
                target.getZ() - arrow.getZ(), 1.6F);
        level().addFreshEntity(arrow);
    }

    protected AbstractArrow getArrow(ItemStack projectileStack, float power, ItemStack weaponStack) {
        return new Arrow(level(), this, projectileStack, weaponStack);
    }
}
