// Stand-in for Minecraft's GoalSelector: every tick runs each goal (no flags here).
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class GoalSelector {
    private final Map<Goal, Integer> goals = new LinkedHashMap<>();

    public void addGoal(int priority, Goal goal) { goals.put(goal, priority); }
    public void removeAllGoals(Predicate<Goal> filter) { goals.keySet().removeIf(filter); }
    public Map<Goal, Integer> getAvailableGoals() { return goals; }
    public void tick() { List.copyOf(goals.keySet()).forEach(Goal::tick); }
}
