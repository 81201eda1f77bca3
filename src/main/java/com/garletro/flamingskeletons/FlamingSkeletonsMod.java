package com.garletro.flamingskeletons;

import com.garletro.flamingskeletons.config.FlamingSkeletonsConfig;
import com.garletro.flamingskeletons.entity.FlamingSkeleton;
import com.garletro.flamingskeletons.entity.ModEntities;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WHY: The mod's main entrypoint, named in {@code fabric.mod.json}. Loads the
 * config, registers the entities, logs the config in force and lets each
 * living Flaming Skeleton within {@code pyreFeastRadius} of an entity that
 * dies burning (a pyre) feast once.
 */
public class FlamingSkeletonsMod implements ModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("flamingskeletons");

    @Override
    public void onInitialize() {
        FlamingSkeletonsConfig.init();
        ModEntities.register();
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity.isOnFire()) {
                entity.level().getEntitiesOfClass(FlamingSkeleton.class, entity.getBoundingBox()
                        .inflate(FlamingSkeletonsConfig.get().pyreFeastRadius), FlamingSkeleton::isAlive)
                        .forEach(FlamingSkeleton::onPyreFeast);
            }
        });
        LOGGER.info("[FlamingSkeletons] config: {}", FlamingSkeletonsConfig.get().dumpHumanReadable());
    }
}
