// Stand-in for Minecraft's Level: one biome, no blocks; it adds, ticks and lists entities (removed ones too).
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private final Biome biome;
    private final boolean hasSkyLight;
    public long dayTime;
    public boolean raining;
    public int experienceDropped;

    protected Level(Biome biome, boolean hasSkyLight) {
        this.biome = biome;
        this.hasSkyLight = hasSkyLight;
    }

    public boolean isClientSide() { return false; }
    public Biome getBiome(BlockPos pos) { return biome; }
    /**
     * Day is the first half of each 24000-tick cycle and weather is ignored, unlike Minecraft,
     * where rain also darkens the sky.
     */
    public boolean isBrightOutside() { return hasSkyLight && dayTime % 24000 < 12000; }
    /** With no blocks, everything is under the open sky. */
    public boolean isRainingAt(BlockPos pos) { return raining && hasSkyLight; }
    public DamageSources damageSources() { return damageSources; }
    public boolean addFreshEntity(Entity entity) { return !entity.isRemoved() && entities.add(entity); }
    public List<Entity> getAllEntities() { return entities; }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(e -> !e.isRemoved() && type.isInstance(e) && e.getBoundingBox().intersects(box))
                .map(type::cast).filter(filter).toList();
    }

    public void tick() {
        dayTime++;
        List.copyOf(entities).stream().filter(e -> !e.isRemoved()).forEach(Entity::tick);
    }
}
