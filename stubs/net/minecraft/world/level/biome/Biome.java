// Stand-in for Minecraft's Biome (and the Holder it comes in): its tags.
package net.minecraft.world.level.biome;

import java.util.Set;

public record Biome(Set<String> tags) {
    public boolean is(String tag) { return tags.contains(tag); }
}
