// Stand-in for Minecraft's BiomeTags: a tag is its name here.
package net.minecraft.tags;

public final class BiomeTags {
    public static final String IS_NETHER = "is_nether";
}
