package com.garletro.flamingskeletons;

import com.garletro.flamingskeletons.config.FlamingSkeletonsConfig;
import com.garletro.flamingskeletons.entity.ModEntities;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WHY: The mod's main entrypoint, named in {@code fabric.mod.json}. Loads the
 * config, registers the entities and logs the config in force.
 */
public class FlamingSkeletonsMod implements ModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("flamingskeletons");

    @Override
    public void onInitialize() {
        FlamingSkeletonsConfig.init();
        ModEntities.register();
        LOGGER.info("[FlamingSkeletons] config: {}", FlamingSkeletonsConfig.get().dumpHumanReadable());
    }
}
