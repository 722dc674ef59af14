// Stand-in of Minecraft.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private double angle;
    private int lookTime;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    public boolean m_8036_() { return mob.m_217043_().m_188501_() < 0.02F; }

    public boolean m_8045_() { return lookTime >= 0; }

    public void m_8056_() {
        angle = 2 * Math.PI * mob.m_217043_().m_188500_();
        lookTime = 20 + mob.m_217043_().m_188503_(20);
    }

    public void m_8037_() {
        lookTime--;
        // Minecraft looks at the mob's eye height, not one block above its feet.
        mob.m_21563_().m_24950_(mob.m_20185_() + Math.cos(angle), mob.m_20186_() + 1, mob.m_20189_() + Math.sin(angle), 10.0F, mob.m_8132_());
    }
}
