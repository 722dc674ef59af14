// Stand-in of Minecraft.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

// no pathfinding: a straight step toward the target each tick, at the mob's speed
public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /**
     * Always true here, where Minecraft returns false when it can build no path.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public void m_26573_() { target = null; }
    public boolean m_26571_() { return target == null; }

    public void m_7638_() {
        if (target == null) return;
        Vec3 way = target.m_82546_(mob.m_20182_());
        double step = mob.m_21133_(Attributes.f_22279_) * speed;
        if (way.m_82553_() <= step) {
            mob.m_20219_(target);
            target = null;
        } else {
            mob.m_20219_(mob.m_20182_().m_82549_(way.m_82541_().m_82490_(step)));
        }
    }
}
