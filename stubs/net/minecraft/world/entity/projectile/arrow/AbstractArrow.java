// Stand-in for Minecraft's AbstractArrow: flies straight from its owner's eyes and hits the first other living
// entity in its way, for damage by its speed; gone after 100 ticks.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class AbstractArrow extends Entity {
    private LivingEntity owner;
    private double vx, vy, vz;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level) {
        this(type, level);
        this.owner = owner;
        setPos(owner.getX(), owner.getY() + owner.getBbHeight() * 0.85, owner.getZ());
    }

    public void shoot(double x, double y, double z, float velocity) {
        double scale = velocity / Math.sqrt(x * x + y * y + z * z);
        vx = x * scale;
        vy = y * scale;
        vz = z * scale;
    }

    @Override
    public void tick() {
        super.tick();
        if (tickCount > 100) {
            discard();
        }
        // Four steps a tick, each shorter than a mob is wide, so that no mob is flown through.
        for (int step = 1; step <= 4 && !isRemoved(); step++) {
            double x = getX() + vx * step / 4, y = getY() + vy * step / 4, z = getZ() + vz * step / 4;
            level().getEntitiesOfClass(LivingEntity.class, new AABB(x, y, z, x, y, z).inflate(getBbWidth() / 2),
                    e -> e != owner).stream().findFirst().ifPresent(e -> onHitEntity(new EntityHitResult(e)));
        }
        setPos(getX() + vx, getY() + vy, getZ() + vz);
    }

    protected void onHitEntity(EntityHitResult result) {
        float damage = (float) Math.ceil(2 * Math.sqrt(vx * vx + vy * vy + vz * vz));
        result.getEntity().hurt(new DamageSource(DamageTypes.ARROW, this), damage);
        discard();
    }
}
