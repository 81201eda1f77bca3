// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<String, AttributeInstance> attributes = new HashMap<>();
    private float health;
    private ItemStack mainHand = ItemStack.EMPTY;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        DefaultAttributes.getSupplier(type).values().forEach((a, v) -> attributes.put(a, new AttributeInstance(v)));
        health = getMaxHealth();
    }

    public AttributeInstance getAttribute(String attribute) { return attributes.get(attribute); }
    public double getAttributeValue(String attribute) { return attributes.get(attribute).getValue(); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public float getHealth() { return health; }
    public ItemStack getMainHandItem() { return mainHand; }
    /**
     * The slot is ignored and every stack goes to the main hand, unlike Minecraft, which keeps one
     * stack per slot.
     */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { mainHand = stack; }
    protected int getBaseExperienceReward(ServerLevel level) { return 0; }
    public void aiStep() { }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }

    public void heal(float amount) {
        if (isAlive()) {
            health = Math.min(getMaxHealth(), health + amount);
        }
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive() || fireImmune() && source.is(DamageTypes.ON_FIRE)) {
            return false;
        }
        // Damage is taken in full, with no armor or invulnerability ticks, unlike Minecraft, which
        // applies both.
        health = Math.max(0.0F, health - amount);
        if (health == 0.0F) {
            die(level, source);
        }
        return true;
    }

    public void die(ServerLevel level, DamageSource source) {
        level.experienceDropped += getBaseExperienceReward(level);
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        // The entity is removed at once, unlike Minecraft, which keeps a dead mob for its death
        // animation before removal.
        discard();
    }

    @Override
    public void tick() {
        super.tick();
        if (isAlive()) {
            aiStep();
        }
    }
}
