// Stand-in of Minecraft.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.JUMP));
    }

    public boolean m_8036_() { return mob.m_9236_().m_8055_(mob.m_20183_()).m_60713_(Blocks.f_49990_); }

    /**
     * Minecraft jumps at random instead of lifting 0.04.
     */
    public void m_8037_() { mob.m_6034_(mob.m_20185_(), mob.m_20186_() + 0.04, mob.m_20189_()); }
}
