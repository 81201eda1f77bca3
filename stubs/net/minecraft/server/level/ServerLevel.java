// Stand-in for Minecraft's ServerLevel: a Level that counts the particles it sends.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public int particlesSent;

    public ServerLevel(Biome biome, boolean hasSkyLight) { super(biome, hasSkyLight); }

    /**
     * Only tallies count here; Minecraft's sends the particles to nearby players.
     */
    public void sendParticles(String type, double x, double y, double z, int count, double xDist, double yDist,
                              double zDist, double speed) {
        particlesSent += count;
    }
}
