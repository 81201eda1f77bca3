// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource drown() { return new DamageSource(DamageTypes.DROWN, null); }

    public DamageSource onFire() { return new DamageSource(DamageTypes.ON_FIRE, null); }

    public DamageSource arrow(Entity arrow) { return new DamageSource(DamageTypes.ARROW, arrow); }
}
