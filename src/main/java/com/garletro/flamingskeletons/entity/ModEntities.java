package com.garletro.flamingskeletons.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * WHY: Both the skeleton body and the projectile are registered here. The
 * entity types are registered when the class is initialised; the attribute
 * factory and spawn placement are wired in {@link #register()}.
 */
public final class ModEntities {

    /**
     * {@link ResourceKey} for the registered body.
     */
    public static final ResourceKey<EntityType<?>> FLAMING_SKELETON_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("flamingskeletons", "flaming_skeleton"));

    /**
     * Registered in a static initialiser, so this class must be loaded while the entity registry
     * still accepts entries. The 0.6 × 1.99 size also bounds the flame aura.
     */
    public static final EntityType<FlamingSkeleton> FLAMING_SKELETON = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            FLAMING_SKELETON_KEY.identifier(),
            EntityType.Builder.of(FlamingSkeleton::new, MobCategory.MONSTER)
                    .sized(0.6f, 1.99f)
                    .clientTrackingRange(8)
                    .build(FLAMING_SKELETON_KEY));

    /**
     * The arrow the skeleton fires, categorised {@link MobCategory#MISC}
     * with a {@code 0.5x0.5} hitbox.
     */
    public static final ResourceKey<EntityType<?>> FLAMING_ARROW_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("flamingskeletons", "flaming_arrow"));

    /**
     * Projectile type: tracked within 4 chunks, with position updates sent every 20 ticks.
     */
    public static final EntityType<FlamingArrow> FLAMING_ARROW = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            FLAMING_ARROW_KEY.identifier(),
            EntityType.Builder.<FlamingArrow>of(FlamingArrow::new, MobCategory.MISC)
                    .sized(0.5f, 0.5f)
                    .clientTrackingRange(4)
                    .updateInterval(20)
                    .build(FLAMING_ARROW_KEY));

    /**
     * Holds only static registrations and is never instantiated.
     */
    private ModEntities() {
    }

    /**
     * WHY: Wires the skeleton's attribute factory and spawn placement rules.
     */
    public static void register() {
        // Attribute factory for the living entity.
        FabricDefaultAttributeRegistry.register(FLAMING_SKELETON,
                FlamingSkeleton.createAttributes());

        // Ground spawns under the standard hostile-mob spawn rules.
        SpawnPlacements.register(FLAMING_SKELETON,
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::checkMonsterSpawnRules);
    }
}
