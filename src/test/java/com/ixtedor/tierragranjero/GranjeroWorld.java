/*
 * Base class for the tests. Before each test it loads the mod, takes the single player of the
 * world, spawns a granjero at 2.5, 0.5 and makes that player its owner. Helpers act as that
 * player: they use items on the granjero, run commands with ID replaced by its UUID, and press
 * screen buttons. Other helpers fill and count the granjero's inventory, advance the server level
 * one tick at a time, find the client copy of the entity, and match the player's chat lines
 * against language keys.
 */
package com.ixtedor.tierragranjero;

import com.ixtedor.tierragranjero.entity.TierraGranjeroEntity;
import com.ixtedor.tierragranjero.registry.ModEntities;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeEach;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;

// El mod cargado por el anfitrión y un mundo con un jugador y su granjero domesticado
abstract class GranjeroWorld {
    Player player;
    ServerLevel level;
    TierraGranjeroEntity granjero;

    @BeforeEach
    void world() {
        Main.load();
        player = Main.world();
        level = (ServerLevel) player.m_9236_();
        granjero = spawn(2.5, 0.5);
        granjero.m_21828_(player);
    }

    TierraGranjeroEntity spawn(double x, double z) {
        TierraGranjeroEntity entity = ModEntities.TIERRA_GRANJERO.get().m_20615_(level);
        // Every spawn stands at y 1, above the y 0 layer that the tests till.
        entity.m_6034_(x, 1, z);
        level.m_7967_(entity);
        return entity;
    }

    void use(Item item) {
        // A fresh stack of 64 replaces whatever was in hand, so counts after a use start from 64.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item, 64));
        granjero.m_6071_(player, InteractionHand.MAIN_HAND);
    }

    void give(Item item, int count) {
        int slot = 0;
        while (!granjero.inventory.m_8020_(slot).m_41619_()) slot++;
        granjero.inventory.m_6836_(slot, new ItemStack(item, count));
    }

    int count(Item item) {
        int n = 0;
        for (int i = 0; i < granjero.inventory.m_6643_(); i++) {
            if (granjero.inventory.m_8020_(i).m_150930_(item)) n += granjero.inventory.m_8020_(i).m_41613_();
        }
        return n;
    }

    void run(String command) throws Exception {
        Main.DISPATCHER.execute(command.replace("ID", granjero.m_20148_().toString()), player.m_20203_());
    }

    boolean tickUntil(BooleanSupplier done, int maxTicks) {
        // The condition is checked before each tick, and the result is a final check. With a
        // supplier that is always false, it simply runs maxTicks ticks.
        for (int i = 0; i < maxTicks && !done.getAsBoolean(); i++) level.tick();
        return done.getAsBoolean();
    }

    // Mensaje del archivo de idioma con el nombre del granjero
    static String text(String key) {
        // The granjero's display name is passed as the argument, so the text matches what the mod
        // sends for that key.
        return Component.m_237110_("chat.tierragranjero." + key, "Tierra Granjero").getString();
    }

    boolean heard(String key) {
        return said(text(key));
    }

    boolean said(String text) {
        // Needs an exact whole-string match with any message received so far.
        return player.messages.stream().anyMatch(message -> message.getString().equals(text));
    }

    // La copia del granjero en el cliente
    TierraGranjeroEntity client() {
        // Gives null when the client level has no entity with that UUID yet.
        for (Entity entity : Minecraft.m_91087_().f_91073_.m_104735_()) {
            if (entity.m_20148_().equals(granjero.m_20148_())) return (TierraGranjeroEntity) entity;
        }
        return null;
    }

    void press(String label) {
        // Takes every child of the open screen as a Button. A missing label throws from
        // orElseThrow.
        Minecraft.m_91087_().f_91080_.m_6702_().stream().map(Button.class::cast)
                .filter(button -> button.m_6035_().getString().equals(label)).findFirst().orElseThrow().m_5691_();
    }
}
