// Stand-in for Minecraft's dedicated server main: in an overworld at midnight and in a Nether, skeletons spawn as
// the game's spawner has them around an iron golem; the level ticks, then each living entity it saw is printed.
// Arguments: skeletons per level (default 8), ticks (default 400).
package net.minecraft.server;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.level.biome.Biome;

/**
 * Minecraft's own server main boots a dedicated server from its files on disk; this one reads no
 * properties, world or network settings.
 */
public final class Main {
    public static void main(String[] args) {
        for (String name : List.of("overworld", "the_nether")) {
            boolean overworld = name.equals("overworld");
            ServerLevel level = new ServerLevel(new Biome(overworld ? Set.of() : Set.of(BiomeTags.IS_NETHER)), overworld);
            level.dayTime = 18000;
            level.addFreshEntity(EntityType.IRON_GOLEM.create(level, EntitySpawnReason.NATURAL));
            Set<Entity> seen = new LinkedHashSet<>(level.getAllEntities());
            for (int i = args.length > 0 ? Integer.parseInt(args[0]) : 8; i > 0; i--) {
                Skeleton skeleton = EntityType.SKELETON.create(level, EntitySpawnReason.NATURAL);
                skeleton.setPos(10 * Math.cos(i), 0, 10 * Math.sin(i));
                skeleton.finalizeSpawn(level, new DifficultyInstance(), EntitySpawnReason.NATURAL, null);
                level.addFreshEntity(skeleton);
                seen.add(skeleton);
            }
            for (int t = args.length > 1 ? Integer.parseInt(args[1]) : 400; t > 0; t--) {
                level.tick();
            }
            seen.addAll(level.getAllEntities());
            int arrows = 0, burning = 0;
            for (Entity e : seen) {
                if (e instanceof LivingEntity mob) {
                    System.out.printf("%-10s %-34s health %5.1f/%5.1f burning=%-5s removed=%s%n", name,
                            BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()), mob.getHealth(), mob.getMaxHealth(),
                            e.isOnFire(), e.isRemoved());
                } else {
                    arrows++;
                    burning += e.isOnFire() ? 1 : 0;
                }
            }
            System.out.printf("%-10s arrows %d (burning %d), particles %d%n", name, arrows, burning, level.particlesSent);
        }
    }
}
