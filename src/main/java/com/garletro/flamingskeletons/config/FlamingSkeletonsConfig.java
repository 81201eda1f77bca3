package com.garletro.flamingskeletons.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.garletro.flamingskeletons.FlamingSkeletonsMod;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * All balance knobs live in {@code <configDir>/flamingskeletons.json}. The file
 * is written with the defaults when it does not exist yet.
 *
 * <p>A plain Gson-backed POJO with a {@code volatile} static singleton and
 * synchronized load/save/reset.
 *
 * <p><b>Field semantics</b>
 * <ul>
 *   <li>{@code arrowBurnSeconds} — seconds a {@code FlamingArrow} sets the
 *       living entity it hits on fire; 0 disables the extra ignition.</li>
 *   <li>{@code burstChance / burstCount / burstIntervalTicks} — every
 *       regular shot rolls this chance to start a burst of
 *       {@code burstCount} shots in total (the current shot included),
 *       spaced {@code burstIntervalTicks} apart.</li>
 *   <li>{@code stealthCalmSeconds} — continuous time without shooting or
 *       taking damage before the stealth flag is set.</li>
 *   <li>{@code pyreFeastHealAmount / pyreFeastMaxStacks} — each Pyre Feast
 *       heals this amount and adds a stacking max-HP bonus of the same
 *       amount, capped at {@code pyreFeastMaxStacks} stacks.</li>
 *   <li>{@code waterDamageMultiplier} — multiplier on drowning and thrown
 *       potion damage.</li>
 *   <li>{@code sunImmune} — when true, daylight does not burn Flaming
 *       Skeletons.</li>
 *   <li>{@code xpMultiplier} — applied to the base experience reward.</li>
 * </ul>
 */
public final class FlamingSkeletonsConfig {

    public boolean enabled = true;

    public double flameSpawnChance = 0.10;
    public double netherMultiplier = 3.0;

    public int arrowBurnSeconds = 5;

    public double burstChance = 0.20;
    public int burstCount = 3;
    public int burstIntervalTicks = 4;

    public double stealthAlpha = 0.25;
    public int stealthCalmSeconds = 5;

    public double pyreFeastRadius = 8.0;
    public double pyreFeastHealAmount = 2.0;
    public int pyreFeastMaxStacks = 8;

    public double waterDamageMultiplier = 1.5;

    public boolean sunImmune = true;

    public double xpMultiplier = 2.0;
    public double dropMultiplier = 1.5;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Starts with defaults so get() never returns null, even before init(). Volatile so other
     * threads see an instance swapped in by load() or reset() without taking the lock.
     */
    private static volatile FlamingSkeletonsConfig INSTANCE = new FlamingSkeletonsConfig();
    /**
     * Null until init(); load() and save() return without doing anything until then.
     */
    private static Path PATH;

    /**
     * Returns the current instance. A caller that keeps the reference will not see a later load()
     * or reset(), which replace the object rather than change it.
     */
    public static FlamingSkeletonsConfig get() {
        return INSTANCE;
    }

    public static void init() {
        // Must run before load() or save() can touch the file.
        PATH = FabricLoader.getInstance().getConfigDir().resolve("flamingskeletons.json");
        load();
    }

    public static synchronized void load() {
        if (PATH == null) {
            return;
        }
        try {
            if (Files.exists(PATH)) {
                String json = Files.readString(PATH);
                // Gson builds the object through the no-arg constructor, so keys missing from the
                // file keep the field defaults declared above.
                FlamingSkeletonsConfig loaded = GSON.fromJson(json, FlamingSkeletonsConfig.class);
                // An empty file parses to null, so the current instance is kept.
                if (loaded != null) {
                    INSTANCE = loaded;
                }
            } else {
                // First run: writes the defaults so the file exists for editing.
                save();
            }
        } catch (IOException | JsonSyntaxException e) {
            // On a read or parse failure INSTANCE is left as it was.
            FlamingSkeletonsMod.LOGGER.error("[FlamingSkeletons] failed to load config; using defaults", e);
        }
    }

    public static synchronized void save() {
        if (PATH == null) {
            return;
        }
        try {
            // Creates the config directory if needed, so the first write does not fail.
            Files.createDirectories(PATH.getParent());
            Files.writeString(PATH, GSON.toJson(INSTANCE));
        } catch (IOException e) {
            FlamingSkeletonsMod.LOGGER.error("[FlamingSkeletons] failed to save config", e);
        }
    }

    public static synchronized void reset() {
        // Replaces the instance and then overwrites the file with the defaults.
        INSTANCE = new FlamingSkeletonsConfig();
        save();
    }

    /**
     * Fields are listed in declaration order.
     */
    public String dumpHumanReadable() {
        return "enabled=" + enabled
                + ", flameSpawnChance=" + flameSpawnChance
                + ", netherMultiplier=" + netherMultiplier
                + ", arrowBurnSeconds=" + arrowBurnSeconds
                + ", burstChance=" + burstChance
                + ", burstCount=" + burstCount
                + ", burstIntervalTicks=" + burstIntervalTicks
                + ", stealthAlpha=" + stealthAlpha
                + ", stealthCalmSeconds=" + stealthCalmSeconds
                + ", pyreFeastRadius=" + pyreFeastRadius
                + ", pyreFeastHealAmount=" + pyreFeastHealAmount
                + ", pyreFeastMaxStacks=" + pyreFeastMaxStacks
                + ", waterDamageMultiplier=" + waterDamageMultiplier
                + ", sunImmune=" + sunImmune
                + ", xpMultiplier=" + xpMultiplier
                + ", dropMultiplier=" + dropMultiplier;
    }
}
