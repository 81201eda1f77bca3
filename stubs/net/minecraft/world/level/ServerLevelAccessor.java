// Stand-in for Minecraft's ServerLevelAccessor.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.biome.Biome;

public interface ServerLevelAccessor {
    Biome getBiome(BlockPos pos);

    boolean isBrightOutside();
}
