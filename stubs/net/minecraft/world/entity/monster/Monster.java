// Stand-in for Minecraft's Monster and Mob: goals, a target, 5 experience, no spawning in daylight.
package net.minecraft.world.entity.monster;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.*;

public abstract class Monster extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    private LivingEntity target;

    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }

    public static boolean checkMonsterSpawnRules(EntityType<? extends Monster> type, ServerLevelAccessor level,
                                                 EntitySpawnReason reason, BlockPos pos, Random random) {
        // Only daylight is checked here, unlike Minecraft, which also checks difficulty and block
        // light.
        return !level.isBrightOutside();
    }

    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    @Override public void aiStep() { goalSelector.tick(); }
    @Override protected int getBaseExperienceReward(ServerLevel level) { return 5; }
}
