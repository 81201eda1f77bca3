// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource drown() { return new DamageSource(DamageTypes.DROWN, null); }
}
