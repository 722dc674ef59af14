// Stand-in of Minecraft.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> locks = new EnumMap<>(Goal.Flag.class);

    private static class WrappedGoal {
        final int priority;
        final Goal goal;
        boolean running;

        WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(wrapped -> wrapped.priority));
    }

    // A goal starts when its flags are free, or held by goals of a larger priority number, which stop.
    public void m_25373_() {
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running && !wrapped.goal.m_8045_()) stop(wrapped);
        }
        for (WrappedGoal wrapped : goals) {
            // Unlike Minecraft, taking a lock here ignores whether the holding goal is
            // interruptable, and no flag can be disabled.
            if (wrapped.running || !wrapped.goal.m_7684_().stream().allMatch(flag -> !locks.containsKey(flag) || locks.get(flag).priority > wrapped.priority)
                    || !wrapped.goal.m_8036_()) continue;
            for (Goal.Flag flag : wrapped.goal.m_7684_()) {
                if (locks.containsKey(flag)) stop(locks.get(flag));
                locks.put(flag, wrapped);
            }
            wrapped.running = true;
            wrapped.goal.m_8056_();
        }
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running) wrapped.goal.m_8037_();
        }
    }

    private void stop(WrappedGoal wrapped) {
        wrapped.running = false;
        wrapped.goal.m_8041_();
        locks.values().removeIf(holder -> holder == wrapped);
    }
}
