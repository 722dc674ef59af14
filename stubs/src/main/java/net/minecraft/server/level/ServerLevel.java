// Stand-in of Minecraft.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel() { super(false); }

    /**
     * Returns the count asked for here, while Minecraft returns how many players were sent the
     * particles.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        log.add(type.toString());
        return count;
    }

    public Entity m_8791_(UUID uuid) {
        for (Entity entity : entities) {
            if (!entity.m_213877_() && entity.m_20148_().equals(uuid)) return entity;
        }
        return null;
    }

    public List<Entity> m_8583_() { return List.copyOf(entities); }
}
