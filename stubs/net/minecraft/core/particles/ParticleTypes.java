// Stand-in for Minecraft's ParticleTypes: a particle type is its name here.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final String FLAME = "flame";
}
