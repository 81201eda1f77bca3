// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected final Random random = new Random();
    protected final SynchedEntityData entityData = new SynchedEntityData.Builder();
    public int tickCount;
    private double x, y, z;
    private float yRot, xRot, yHeadRot;
    private int remainingFireTicks;
    private boolean removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        defineSynchedData((SynchedEntityData.Builder) entityData);
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /** A burning entity takes 1 damage a second, unless fire immune, until its fire ticks run out. */
    public void tick() {
        tickCount++;
        if (remainingFireTicks > 0 && remainingFireTicks-- % 20 == 0 && !fireImmune()) {
            hurt(new DamageSource(DamageTypes.ON_FIRE, null), 1.0F);
        }
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public Random getRandom() { return random; }
    public DamageSources damageSources() { return level.damageSources(); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public float getYHeadRot() { return yHeadRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public void setYHeadRot(float yHeadRot) { this.yHeadRot = yHeadRot; }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public int getRemainingFireTicks() { return remainingFireTicks; }
    public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }
    public void igniteForSeconds(float seconds) { remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20)); }
    /**
     * Reads fire ticks alone here; Minecraft's also gives false for a fire immune entity.
     */
    public boolean isOnFire() { return remainingFireTicks > 0; }
    public boolean fireImmune() { return false; }
    /**
     * Only rain counts here; Minecraft's also counts being in water.
     */
    public boolean isInWaterOrRain() { return level.isRainingAt(blockPosition()); }
    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean isAlive() { return !removed; }
    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public double distanceToSqr(Entity o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void copyPosition(Entity other) {
        setPos(other.x, other.y, other.z);
        setYRot(other.yRot);
        setXRot(other.xRot);
    }

    public AABB getBoundingBox() {
        double r = getBbWidth() / 2;
        return new AABB(x - r, y, z - r, x + r, y + getBbHeight(), z + r);
    }

    public boolean hurt(DamageSource source, float amount) {
        return level instanceof ServerLevel server && hurtServer(server, source, amount);
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
}
