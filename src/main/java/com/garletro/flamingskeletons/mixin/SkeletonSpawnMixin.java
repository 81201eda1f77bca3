/*
 * Hooks the start of skeleton spawn finalization and, on a random roll against a configured chance
 * that is multiplied in Nether biomes, swaps a plain skeleton for a flaming one. The replacement
 * copies position and rotation, is finalized as a conversion spawn and added to the world, and the
 * original is discarded. Conversion spawns are left alone.
 */
package com.garletro.flamingskeletons.mixin;

import com.garletro.flamingskeletons.config.FlamingSkeletonsConfig;
import com.garletro.flamingskeletons.entity.FlamingSkeleton;
import com.garletro.flamingskeletons.entity.ModEntities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.level.ServerLevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractSkeleton.class)
public abstract class SkeletonSpawnMixin {

	@Inject(method = "finalizeSpawn", at = @At("HEAD"), cancellable = true)
	private void flamingskeletons$maybeReplace(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason reason, SpawnGroupData groupData, CallbackInfoReturnable<SpawnGroupData> cir) {
		// The cast through Object is the usual mixin idiom for reaching the target instance.
		AbstractSkeleton self = (AbstractSkeleton) (Object) this;

		// Only vanilla skeletons
		if (self.getType() != EntityType.SKELETON) return;

		// Server side only
		if (self.level().isClientSide()) return;

		FlamingSkeletonsConfig cfg = FlamingSkeletonsConfig.get();
		if (!cfg.enabled) return;

		// Do not convert if reason is conversion
		if (reason == EntitySpawnReason.CONVERSION) return;

		// Conversion chance: scaled in Nether biomes
		double chance = cfg.flameSpawnChance;
		if (level.getBiome(self.blockPosition()).is(BiomeTags.IS_NETHER)) {
			chance *= cfg.netherMultiplier;
		}

		// nextDouble is in [0,1), so a base chance of 0.1 with a multiplier of 3 converts rolls
		// below 0.3 in the Nether; a chance of 1 or more always converts, and 0 or less never
		// does.
		if (self.getRandom().nextDouble() >= chance) return; // no conversion

		// Replace with flaming skeleton
		if (level instanceof ServerLevel server) {
			FlamingSkeleton replacement = ModEntities.FLAMING_SKELETON.create(server, EntitySpawnReason.CONVERSION);
			if (replacement == null) return;
			replacement.copyPosition(self);
			replacement.setYRot(self.getYRot());
			replacement.setXRot(self.getXRot());
			replacement.setYHeadRot(self.getYHeadRot());
			// Initialize the replacement as a conversion spawn
			replacement.finalizeSpawn(level, difficulty, EntitySpawnReason.CONVERSION, groupData);
			server.addFreshEntity(replacement);
			self.discard();
			// Setting the return value cancels the rest of vanilla finalization for the discarded
			// skeleton.
			cir.setReturnValue(groupData);
		}
	}
}
