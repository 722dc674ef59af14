// Stand-in of Minecraft.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.phys.Vec3;

public class LookControl {
    private Vec3 wanted;

    /**
     * The two turn limits are ignored here.
     */
    public void m_24950_(double x, double y, double z, float maxYawDelta, float maxPitchDelta) { wanted = new Vec3(x, y, z); }
    public Vec3 wanted() { return wanted; }
}
