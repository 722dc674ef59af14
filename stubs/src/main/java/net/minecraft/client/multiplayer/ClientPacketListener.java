// Stand-in of Minecraft.
package net.minecraft.client.multiplayer;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

// the stand-in's network: a command runs at once on the server, as the server's player
public record ClientPacketListener(Player serverPlayer, CommandDispatcher<CommandSourceStack> dispatcher) {
    public void m_246623_(String command) {
        try {
            dispatcher.execute(command, serverPlayer.m_20203_());
        } catch (CommandSyntaxException e) {
            serverPlayer.m_213846_(Component.m_237113_(e.getMessage()));
        }
    }
}
