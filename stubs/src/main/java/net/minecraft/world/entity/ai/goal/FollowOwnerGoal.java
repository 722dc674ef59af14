// Stand-in of Minecraft.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.*;

public class FollowOwnerGoal extends Goal {
    private final TamableAnimal tamable;
    private final double speedModifier;
    private final float startDistance;
    private final float stopDistance;
    private LivingEntity owner;

    public FollowOwnerGoal(TamableAnimal tamable, double speedModifier, float startDistance, float stopDistance, boolean canFly) {
        this.tamable = tamable;
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    public boolean m_8036_() {
        owner = tamable.m_269323_();
        return owner != null && !tamable.m_21827_() && tamable.m_20280_(owner) >= startDistance * startDistance;
    }

    public boolean m_8045_() {
        return !tamable.m_21573_().m_26571_() && !tamable.m_21827_() && tamable.m_20280_(owner) > stopDistance * stopDistance;
    }

    public void m_8041_() { tamable.m_21573_().m_26573_(); }

    public void m_8037_() {
        tamable.m_21563_().m_24950_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_(), 10.0F, tamable.m_8132_());
        // Minecraft repaths only every ten ticks and teleports to a free spot near the owner, not
        // onto the owner.
        if (tamable.m_20280_(owner) >= 144.0) {
            tamable.m_20219_(owner.m_20182_());
        } else {
            tamable.m_21573_().m_26519_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_(), speedModifier);
        }
    }
}
