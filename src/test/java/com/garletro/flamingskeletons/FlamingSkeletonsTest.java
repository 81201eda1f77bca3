/*
 * JUnit tests of the mod, run in the game's class loader against the stub game classes. Each test
 * starts from a reset config with random bursts off, one Flaming Skeleton spawned at the origin as
 * the game's spawner would, and an iron golem five blocks away as its target. The tests drive time
 * by ticking the level. They then count flaming arrows, or read health, fire ticks, goals and the
 * level's particle and experience tallies. Counts of arrows are taken over the whole level, so
 * within one test they add up across calls.
 */
package com.garletro.flamingskeletons;

import static org.junit.jupiter.api.Assertions.*;

import com.garletro.flamingskeletons.ai.FlamingBurstBowAttackGoal;
import com.garletro.flamingskeletons.config.FlamingSkeletonsConfig;
import com.garletro.flamingskeletons.entity.*;

import java.nio.file.*;
import java.util.*;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.item.*;
import net.minecraft.world.level.biome.Biome;

import org.junit.jupiter.api.*;

class FlamingSkeletonsTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own overworld level
     * and entities.
     */
    private final ServerLevel level = level(true);
    /**
     * The object FlamingSkeletonsConfig.get() returns right after reset; tests change its fields
     * in place and expect the mod to see the change at once.
     */
    private FlamingSkeletonsConfig cfg;
    private FlamingSkeleton flaming;
    private LivingEntity golem;

    @BeforeEach
    void setUp() {
        // The config is static and shared, so without this reset a value one test changes would
        // carry into the next.
        FlamingSkeletonsConfig.reset();
        cfg = FlamingSkeletonsConfig.get();
        // Shots are counted: no bursts at random.
        cfg.burstChance = 0.0;
        // Spawned through finalizeSpawn like a natural mob, and left at the origin because setPos
        // is never called; it is the level's first entity.
        flaming = spawn(level, ModEntities.FLAMING_SKELETON, EntitySpawnReason.NATURAL);
        // Created and added by hand, so it skips finalizeSpawn; it is the level's second entity,
        // which is why a later spawn lands at index 2.
        golem = EntityType.IRON_GOLEM.create(level, EntitySpawnReason.NATURAL);
        golem.setPos(5, 0, 0);
        level.addFreshEntity(golem);
    }

    private static ServerLevel level(boolean overworld) {
        // The overworld biome has no tags and the Nether one has IS_NETHER; the same boolean also
        // sets whether the level has sky light.
        ServerLevel level = new ServerLevel(new Biome(overworld ? Set.of() : Set.of(BiomeTags.IS_NETHER)), overworld);
        // 18000 is midnight, the time the stub server main also uses; natural spawns in these
        // tests rely on night, as the daytime check at 147 shows.
        level.dayTime = 18000;
        return level;
    }

    /** As the game's spawner does. */
    private static <T extends AbstractSkeleton> T spawn(ServerLevel level, EntityType<T> type, EntitySpawnReason why) {
        // finalizeSpawn runs before the mob is added, and this is where a conversion removes it;
        // the caller sees that through isRemoved.
        T mob = type.create(level, why);
        mob.finalizeSpawn(level, new DifficultyInstance(), why, null);
        level.addFreshEntity(mob);
        return mob;
    }

    private static boolean converts(ServerLevel level) {
        // A conversion shows as the vanilla skeleton being removed during spawn, not as anything
        // returned.
        return spawn(level, EntityType.SKELETON, EntitySpawnReason.NATURAL).isRemoved();
    }

    private long tickAndCountFlamingArrows(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
        // Counts every FlamingArrow now in the level, including arrows from earlier calls in the
        // same test.
        return level.getAllEntities().stream().filter(e -> e instanceof FlamingArrow).count();
    }

    @Test
    void configFileWrittenOnFirstRunThenReadWithMissingKeysKeptAndBrokenFileIgnored() throws Exception {
        // Files.delete throws if the file is absent, so this relies on the config having been
        // written when the mod was initialised at boot.
        Path file = FabricLoader.getInstance().getConfigDir().resolve("flamingskeletons.json");
        Files.delete(file);
        FlamingSkeletonsConfig.init();
        assertTrue(Files.readString(file).contains("\"burstCount\": 3"));
        // Only one key is given; load must keep the default for every other key, which the next
        // assertion checks with flameSpawnChance at 0.10.
        Files.writeString(file, "{\"burstCount\": 7}");
        FlamingSkeletonsConfig.load();
        assertEquals(0.10, FlamingSkeletonsConfig.get().flameSpawnChance);
        // Truncated JSON; after this load the values from the last good read, burstCount 7, must
        // still be in force.
        Files.writeString(file, "{\"burstCount\": ");
        FlamingSkeletonsConfig.load();
        assertTrue(FlamingSkeletonsConfig.get().dumpHumanReadable().contains("burstCount=7"));
    }

    @Test
    void registersBothEntitiesTheSkeletonsAttributesAndItsSpawnRules() {
        // Both ids are joined with a space so one assertion checks the namespace and path of each;
        // an unregistered type would show as null.
        assertEquals("flamingskeletons:flaming_arrow flamingskeletons:flaming_skeleton", BuiltInRegistries.ENTITY_TYPE
                .getKey(ModEntities.FLAMING_ARROW) + " " + BuiltInRegistries.ENTITY_TYPE.getKey(flaming.getType()));
        assertEquals(List.of(22.0, 0.27, 28.0), List.of(Attributes.MAX_HEALTH, Attributes.MOVEMENT_SPEED,
                Attributes.FOLLOW_RANGE).stream().map(flaming::getAttributeValue).toList());
        // 6000 is daytime, when natural spawning of the skeleton must be refused; the null
        // arguments are a position and a random the check must not need here.
        level.dayTime = 6000;
        assertFalse(SpawnPlacements.checkSpawnRules(ModEntities.FLAMING_SKELETON, level, EntitySpawnReason.NATURAL, null, null));
    }

    @Test
    void naturalSkeletonTurnsIntoFlamingSkeletonOnlyWhenEnabledWithTheNetherMultiplier() {
        // A chance of 1.0 makes every natural skeleton convert, so the assertions hold on every
        // run.
        cfg.flameSpawnChance = 1.0;
        assertTrue(converts(level));
        // Index 2 is the first entity after the Flaming Skeleton and golem from setUp, so it must
        // be the replacement for the converted skeleton.
        assertEquals(ModEntities.FLAMING_SKELETON, level.getAllEntities().get(2).getType());
        assertFalse(flaming.isRemoved());
        // A skeleton spawned by CONVERSION must stay a skeleton even at chance 1.0.
        assertFalse(spawn(level, EntityType.SKELETON, EntitySpawnReason.CONVERSION).isRemoved());
        cfg.enabled = false;
        assertFalse(converts(level));
        cfg.enabled = true;
        // 0.5 × 2.0 gives 1.0, so the Nether spawn below always converts; 0.5 × 0.0 gives 0, so
        // the one after never does.
        cfg.flameSpawnChance = 0.5;
        cfg.netherMultiplier = 2.0;
        assertTrue(converts(level(false)));
        cfg.netherMultiplier = 0.0;
        assertFalse(converts(level(false)));
    }

    @Test
    void flamingArrowsSetTheirTargetOnFireUnlessBurnSecondsIsZero() {
        // One shot at the golem; after 5 ticks exactly one arrow exists, and the golem has lost
        // health from its 100 and holds over 90 fire ticks.
        flaming.performRangedAttack(golem, 1.0F);
        assertEquals(1, tickAndCountFlamingArrows(5));
        assertTrue(golem.getHealth() < 100.0F && golem.getRemainingFireTicks() > 90);
        cfg.arrowBurnSeconds = 0;
        // Fire is cleared and health noted first, so the next hit is judged only on what the new
        // arrow does.
        golem.setRemainingFireTicks(0);
        float health = golem.getHealth();
        flaming.performRangedAttack(golem, 1.0F);
        tickAndCountFlamingArrows(5);
        assertTrue(golem.getHealth() < health && !golem.isOnFire());
    }

    @Test
    void burstFiresFollowUpsAtItsTargetAndEndsWhenTheTargetDies() {
        // Every shot now bursts; with the default burstCount of 3 the first shot leaves 3 arrows
        // after 10 ticks.
        cfg.burstChance = 1.0;
        flaming.performRangedAttack(golem, 1.0F);
        assertEquals(3, tickAndCountFlamingArrows(10));
        flaming.performRangedAttack(golem, 1.0F);
        // The target is gone right after the second shot, so only that shot's first arrow is
        // added: 3 + 1 = 4.
        golem.discard();
        assertEquals(4, tickAndCountFlamingArrows(10));
    }

    @Test
    void bowGoalsNeverStackOnWeaponSwapsAndMeleeWithoutBow() {
        // Putting a bow in the main hand must reassess the goals so that the Flaming bow goal is
        // added.
        flaming.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(new BowItem()));
        Map<Goal, Integer> goals = flaming.goalSelector.getAvailableGoals();
        // Each bow goal maps to its priority if it is the Flaming one and to 0 otherwise, so a
        // vanilla goal shows as 0 and a stacked goal as an extra entry; the only result allowed is
        // one Flaming goal at priority 2.
        assertEquals(List.of(2), goals.keySet().stream().filter(g -> g instanceof RangedBowAttackGoal)
                .map(g -> g instanceof FlamingBurstBowAttackGoal ? goals.get(g) : 0).toList());
        // goals is read again after the swap, so the test relies on the map reflecting later
        // changes.
        flaming.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        assertTrue(goals.keySet().stream().noneMatch(g -> g instanceof RangedBowAttackGoal));
        assertTrue(goals.keySet().stream().anyMatch(g -> g instanceof MeleeAttackGoal));
    }

    @Test
    void stealthAfterCalmSecondsClearedByShotAndByDamage() {
        // With the golem gone there is no target, so every tick counts as calm.
        golem.discard();
        tickAndCountFlamingArrows(99);
        // Stealth must not be on after 99 calm ticks but must be on after the 100th.
        assertFalse(flaming.isStealthActive());
        tickAndCountFlamingArrows(1);
        assertTrue(flaming.isStealthActive());
        flaming.performRangedAttack(golem, 1.0F);
        assertFalse(flaming.isStealthActive());
        tickAndCountFlamingArrows(100);
        // A hit for 0 damage still counts as being hurt and must clear stealth.
        flaming.hurt(level.damageSources().drown(), 0.0F);
        assertFalse(flaming.isStealthActive());
    }

    @Test
    void fireImmuneAlwaysBurningSunImmuneByConfigAndOneFlameParticleATick() {
        // Daytime, with sunImmune at its default; each of the 3 ticks must send exactly one flame
        // particle.
        level.dayTime = 6000;
        tickAndCountFlamingArrows(3);
        assertEquals(3, level.particlesSent);
        // The skeleton must count as on fire while holding 0 fire ticks, so its burning does not
        // come from fire ticks.
        assertTrue(flaming.isOnFire() && flaming.getRemainingFireTicks() == 0);
        cfg.sunImmune = false;
        tickAndCountFlamingArrows(40);
        // With sunImmune off, 40 ticks of sun must set fire ticks, yet health stays at its full 22
        // because the mob is fire immune.
        assertTrue(flaming.getRemainingFireTicks() > 0 && flaming.getHealth() == 22.0F);
    }

    @Test
    void waterHurtsByTheMultiplierAndSnowballsDealAtLeastOne() {
        // Rain for 10 ticks must cost exactly 0.75 health.
        level.raining = true;
        tickAndCountFlamingArrows(10);
        assertEquals(22.0F - 0.75F, flaming.getHealth());
        // A snowball hit for 0 must still cost 1, taking health from 21.25 to 20.25.
        flaming.hurt(new DamageSource(DamageTypes.THROWN, EntityType.SNOWBALL.create(level, null)), 0.0F);
        assertEquals(22.0F - 1.75F, flaming.getHealth());
        // The potion's 2.0 must come out as 3.0, taking health from 20.25 to 17.25.
        flaming.hurt(new DamageSource(DamageTypes.THROWN, EntityType.SPLASH_POTION.create(level, null)), 2.0F);
        assertEquals(22.0F - 4.75F, flaming.getHealth());
    }

    @Test
    void burningDeathFeedsFlamingSkeletonsWithinTheRadiusUpToTheStackCap() {
        // 20 blocks away, so outside the feast radius; its max health must stay 22.
        FlamingSkeleton far = spawn(level, ModEntities.FLAMING_SKELETON, EntitySpawnReason.NATURAL);
        far.setPos(20, 0, 0);
        golem.setRemainingFireTicks(100);
        golem.hurt(level.damageSources().drown(), 100.0F);
        // This golem is never set on fire, so its death must feed no one.
        EntityType.IRON_GOLEM.create(level, null).hurt(level.damageSources().drown(), 100.0F);
        // Only the burning golem's death counts, so only the near skeleton gains: 22 to 24.
        assertEquals(List.of(24.0F, 22.0F), List.of(flaming.getMaxHealth(), far.getMaxHealth()));
        // Health drops to 18 of 24 before the feasts, so the check below also shows that feasting
        // heals.
        flaming.hurt(level.damageSources().drown(), 6.0F);
        for (int i = 0; i < 9; i++) {
            flaming.onPyreFeast();
        }
        // Ten feasts at 2 each would give 42, but max health must stop at 38, which 8 feasts
        // reach, and health must fill up to it.
        assertEquals(List.of(38.0F, 38.0F), List.of(flaming.getMaxHealth(), flaming.getHealth()));
    }

    @Test
    void experienceIsTheBaseRewardTimesTheMultiplier() {
        flaming.hurt(level.damageSources().drown(), 100.0F);
        // Killing the skeleton must record 10 experience in the level.
        assertEquals(10, level.experienceDropped);
    }
}
