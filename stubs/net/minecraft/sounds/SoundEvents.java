// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent SKELETON_STEP = new SoundEvent("entity.skeleton.step");
}
