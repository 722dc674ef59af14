// Stand-in of Minecraft.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

// the stand-in's network: each server entity has a client copy of the same id and UUID sharing its synched data
public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(true);
        this.server = server;
    }

    public void m_104627_(int id, Entity entity) { m_104739_(id, entity); }

    private void m_104739_(int id, Entity entity) {
        entities.removeIf(e -> e.m_19879_() == id);
        entity.m_20234_(id);
        entities.add(entity);
    }

    /**
     * Each read first syncs from the server, so it can add, drop or move entities; Minecraft's
     * version only returns them.
     */
    public Iterable<Entity> m_104735_() {
        sync();
        return List.copyOf(entities);
    }

    public void tick() {
        sync();
        super.tick();
    }

    private void sync() {
        List<Entity> onServer = server.m_8583_().stream().filter(e -> !(e instanceof Player)).toList();
        entities.removeIf(copy -> onServer.stream().noneMatch(e -> e.m_19879_() == copy.m_19879_()));
        for (Entity entity : onServer) {
            Entity copy = entities.stream().filter(e -> e.m_19879_() == entity.m_19879_()).findFirst().orElse(null);
            if (copy == null) {
                copy = entity.m_6095_().m_20615_(this);
                copy.m_20084_(entity.m_20148_());
                copy.m_20088_().share(entity.m_20088_());
                m_104627_(entity.m_19879_(), copy);
            }
            // Only the position is copied, with no interpolation as Minecraft does.
            copy.m_20219_(entity.m_20182_());
        }
    }
}
