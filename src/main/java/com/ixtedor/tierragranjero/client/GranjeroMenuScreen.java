/*
 * Shows a command menu for one farmer entity, identified by UUID and titled with its name. Four
 * buttons each build the text "granjerocmd <uuid> <action>", pass it to m_246623_ on the local
 * player's f_108617_, and then call m_7379_. A fifth button replaces this screen with
 * GranjeroSkillTreeScreen for the same entity. That screen's back button builds this menu again,
 * so both screens carry the same id and name along.
 */
package com.ixtedor.tierragranjero.client;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class GranjeroMenuScreen extends Screen {
    private final UUID entityId;
    private final String entityName;

    public GranjeroMenuScreen(UUID entityId, String entityName) {
        super(Component.m_237110_("gui.tierragranjero.menu", entityName));
        this.entityId = entityId;
        this.entityName = entityName;
    }

    // Se llama desde la entidad, así el servidor no carga clases del cliente
    public static void open(UUID entityId, String entityName) {
        Minecraft.m_91087_().m_91152_(new GranjeroMenuScreen(entityId, entityName));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The four command buttons form a two-by-two grid around the centre. The left column
        // starts at centerX - 105 and the right one at centerX + 5, and each button is 100 wide,
        // leaving a 10-pixel gap. For example, a width of 400 puts the columns at x 95 and 205,
        // and the rows sit at centerY - 30 and centerY.
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        // Botón Seguir
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.tierragranjero.btn_follow"), (btn) -> {
             // The UUID is concatenated in its standard dashed text form, followed by a space and
             // a lowercase action word. The follow, wait, care and area buttons differ only in
             // that word and their position.
             Minecraft.m_91087_().f_91074_.f_108617_.m_246623_("granjerocmd " + entityId + " follow");
             this.m_7379_();
        }).m_252987_(centerX - 105, centerY - 30, 100, 20).m_253136_());

        // Botón Esperar
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.tierragranjero.btn_wait"), (btn) -> {
             Minecraft.m_91087_().f_91074_.f_108617_.m_246623_("granjerocmd " + entityId + " wait");
             this.m_7379_();
        }).m_252987_(centerX + 5, centerY - 30, 100, 20).m_253136_());

        // Botón Cuidar
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.tierragranjero.btn_care"), (btn) -> {
             Minecraft.m_91087_().f_91074_.f_108617_.m_246623_("granjerocmd " + entityId + " care");
             this.m_7379_();
        }).m_252987_(centerX - 105, centerY, 100, 20).m_253136_());

        // Botón Área
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.tierragranjero.btn_area"), (btn) -> {
             Minecraft.m_91087_().f_91074_.f_108617_.m_246623_("granjerocmd " + entityId + " area");
             this.m_7379_();
        }).m_252987_(centerX + 5, centerY, 100, 20).m_253136_());

        // Botón Árbol de Habilidades
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.tierragranjero.btn_skills"), (btn) -> {
             // Unlike the four command buttons, this one sends nothing and does not call m_7379_;
             // it swaps the current screen directly for the skill tree.
             Minecraft.m_91087_().m_91152_(new GranjeroSkillTreeScreen(entityId, entityName));
        }).m_252987_(centerX - 50, centerY + 60, 100, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        // Draws the title set in the constructor, centred horizontally and 60 pixels above the
        // middle, in white, before super draws the buttons over the background.
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 60, 0xFFFFFF);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() { return false; }
}
