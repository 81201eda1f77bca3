// Stand-in for Minecraft's DamageTypes: a damage type is its name here.
package net.minecraft.world.damagesource;

public final class DamageTypes {
    public static final String DROWN = "drown";
    public static final String ON_FIRE = "on_fire";
    public static final String ARROW = "arrow";
    public static final String THROWN = "thrown";
}
