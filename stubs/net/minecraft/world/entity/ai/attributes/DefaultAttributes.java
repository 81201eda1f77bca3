// Stand-in for Minecraft's DefaultAttributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;

public final class DefaultAttributes {
    /**
     * Two entries; Minecraft's map lists every vanilla living type.
     */
    public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(
            EntityType.SKELETON, AbstractSkeleton.createAttributes().build(),
            EntityType.IRON_GOLEM, new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH, 100.0).build()));

    public static AttributeSupplier getSupplier(EntityType<?> type) { return SUPPLIERS.get(type); }
}
