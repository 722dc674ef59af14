/*
 * Tests the order menu, the granjerocmd and granjeroupgrade commands and the skill tree screen of
 * the granjero that GranjeroWorld sets up. Screens are driven on the shared Minecraft instance:
 * openMenu interacts with the client copy of the entity, screenText renders whatever screen is
 * open, and press clicks a button by its label. Results are read back from the server entity's
 * flags, its skill counters and the chat lines the owner receives.
 */
package com.ixtedor.tierragranjero;

import static org.junit.jupiter.api.Assertions.*;

import com.ixtedor.tierragranjero.client.*;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.Main;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

class CommandsTest extends GranjeroWorld {
    final Minecraft minecraft = Minecraft.m_91087_();

    /**
     * Uses the client copy from client() with the client player, so the screen opens in
     * minecraft.f_91080_ and not on the server entity.
     */
    void openMenu() {
        client().m_6071_(minecraft.f_91074_, InteractionHand.MAIN_HAND);
    }

    List<String> screenText() {
        GuiGraphics graphics = new GuiGraphics();
        // Renders with the mouse at 0,0 and a partial tick of 0. graphics.text collects every
        // string drawn.
        minecraft.f_91080_.m_88315_(graphics, 0, 0, 0);
        return graphics.text;
    }

    @Test
    void menuScreenSendsOrders() {
        openMenu();
        assertTrue(screenText().containsAll(List.of("Órdenes para Tierra Granjero", "Seguir", "Esperar", "Cuidar", "Área", "Habilidades")));
        // Pressing an order closes the screen, so the menu is opened again before each next order.
        press("Esperar");
        assertNull(minecraft.f_91080_);
        assertTrue(granjero.m_21827_());
        openMenu();
        press("Cuidar");
        assertTrue(granjero.isCaring);
        openMenu();
        // Habilidades replaces the menu with the skill tree instead of closing it.
        press("Habilidades");
        assertInstanceOf(GranjeroSkillTreeScreen.class, minecraft.f_91080_);
    }

    @Test
    void granjerocmdRunsTheSecondRegistration() throws Exception {
        run("granjerocmd ID care");
        assertTrue(granjero.isCaring && !granjero.m_21827_());
        // Care takes the granjero's own block as the farm center: spawned at 2.5, 1, 0.5, which
        // floors to 2, 1, 0.
        assertEquals(new BlockPos(2, 1, 0), granjero.farmCenter);
        assertTrue(said("<Tierra Granjero> Cuidaré la granja desde aquí."));
        // An area is set first, so the follow order can be seen clearing the farming flag and the
        // queue as well as the care and sit states.
        granjero.setFarmingArea(new BlockPos(0, 0, 0), new BlockPos(1, 0, 0));
        run("granjerocmd ID follow");
        assertFalse(granjero.isCaring || granjero.m_21827_() || granjero.isFarming || !granjero.farmingQueue.isEmpty());
        assertTrue(said("<Tierra Granjero> ¡Te sigo!"));
        // Set by hand to show that wait also stops farming.
        granjero.isFarming = true;
        run("granjerocmd ID wait");
        assertTrue(granjero.m_21827_() && !granjero.isFarming && heard("wait"));
        run("granjerocmd ID care");
        // Area after care drops caring and sits the granjero. It stores the granjero's UUID under
        // CommandingGranjero in the player's persistent data, and FarmTest's hoe clicks then read
        // it.
        run("granjerocmd ID area");
        assertTrue(!granjero.isCaring && granjero.m_21827_());
        assertEquals(granjero.m_20148_().toString(), player.getPersistentData().m_128461_("CommandingGranjero"));
        assertTrue(heard("build_mode"));

        granjero.skillPoints = 1;
        // Through granjerocmd, skill_speed is expected to leave both the point and the speed
        // unchanged.
        run("granjerocmd ID skill_speed");
        assertEquals(List.of(1, 0), List.of(granjero.skillPoints, granjero.skillSpeed));
    }

    @Test
    void ordersFromOthersOrToNoGranjeroChangeNothing() throws Exception {
        Player other = new Player(level, "Alex");
        level.m_7967_(other);
        // A player who is not the owner orders the real granjero to wait, then the owner orders a
        // random UUID. Neither order sits it, and neither player gets a message.
        Main.DISPATCHER.execute("granjerocmd " + granjero.m_20148_() + " wait", other.m_20203_());
        run("granjerocmd " + UUID.randomUUID() + " wait");
        assertFalse(granjero.m_21827_());
        assertTrue(player.messages.isEmpty() && other.messages.isEmpty());
    }

    @Test
    void upgradeSpendsASkillPointUpToFive() throws Exception {
        granjero.skillPoints = 2;
        granjero.skillLuck = 4;
        run("granjeroupgrade ID luck");
        assertEquals(List.of(1, 5), List.of(granjero.skillPoints, granjero.skillLuck));
        assertTrue(heard("luck_up"));
        // The one message so far, the luck upgrade's, carries green in its style.
        assertTrue(((MutableComponent) player.messages.get(0)).style.contains(ChatFormatting.GREEN));
        // Luck is already 5 and then the points are 0, so neither of the next two upgrades changes
        // a stat. The single message from the first upgrade stays the only one.
        run("granjeroupgrade ID luck");
        granjero.skillPoints = 0;
        run("granjeroupgrade ID speed");
        assertEquals(List.of(0, 5, 0), List.of(granjero.skillSpeed, granjero.skillLuck, granjero.skillPoints));
        assertEquals(1, player.messages.size());
    }

    @Test
    void skillTreeShowsTheClientCopyAndUpgrades() {
        granjero.level = 3;
        granjero.xp = 4;
        granjero.skillPoints = 2;
        granjero.skillEfficiency = 1;
        // A server tick followed by a client level tick brings the new stats to the client copy.
        // The screen, opened by UUID, reads its values from that copy.
        level.tick();
        client().m_9236_().tick();
        minecraft.m_91152_(new GranjeroSkillTreeScreen(granjero.m_20148_(), "Tierra Granjero"));
        // The screen shows 30 as the XP target at level 3.
        assertTrue(screenText().containsAll(List.of("Habilidades de Tierra Granjero", "Nivel 3 - XP 4 / 30", "Puntos de habilidad: 2",
                "Velocidad: 0", "Eficiencia: 1", "Suerte: 0")));
        // Eficiencia spends one point, raising efficiency from 1 to 2 and points from 2 to 1, and
        // closes the screen.
        press("Eficiencia");
        assertEquals(List.of(2, 1), List.of(granjero.skillEfficiency, granjero.skillPoints));
        assertNull(minecraft.f_91080_);

        // No entity has a random UUID, so the screen shows its searching text. Volver still leads
        // back to the order menu.
        minecraft.m_91152_(new GranjeroSkillTreeScreen(UUID.randomUUID(), "Tierra Granjero"));
        assertTrue(screenText().contains("Buscando al granjero..."));
        press("Volver");
        assertInstanceOf(GranjeroMenuScreen.class, minecraft.f_91080_);
    }
}
