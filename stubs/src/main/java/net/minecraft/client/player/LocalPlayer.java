// Stand-in of Minecraft.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.*;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener f_108617_;

    public LocalPlayer(ClientLevel level, ClientPacketListener connection) {
        super(level, connection.serverPlayer().m_7755_().getString());
        this.f_108617_ = connection;
        m_20084_(connection.serverPlayer().m_20148_());
    }
}
