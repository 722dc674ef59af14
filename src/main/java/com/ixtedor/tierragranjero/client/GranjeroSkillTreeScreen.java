/*
 * Shows a farmer entity's level, experience, skill points and three skill values, and offers three
 * upgrade buttons. When m_7856_ runs, it searches the client world's entity list for the entity
 * with the given UUID and keeps a direct reference to it. m_88315_ then reads that entity's public
 * fields each frame, so the numbers shown follow whatever the client-side copy holds. Each upgrade
 * button sends "granjeroupgrade <uuid> <skill>" and calls m_7379_, and the back button returns to
 * GranjeroMenuScreen with the same id and name.
 */
package com.ixtedor.tierragranjero.client;

import com.ixtedor.tierragranjero.entity.TierraGranjeroEntity;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class GranjeroSkillTreeScreen extends Screen {
    private final UUID entityId;
    private final String entityName;
    /**
     * Null until m_7856_ finds a match. It stays null if there is no client world or no listed
     * entity has the UUID, and in that case m_88315_ draws the fetching message instead of any
     * stats.
     */
    private TierraGranjeroEntity entity;

    public GranjeroSkillTreeScreen(UUID entityId, String entityName) {
        super(Component.m_237110_("gui.tierragranjero.tree", entityName));
        this.entityId = entityId;
        this.entityName = entityName;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Buscar entidad en el cliente
        if (Minecraft.m_91087_().f_91073_ != null) {
            for (net.minecraft.world.entity.Entity e : Minecraft.m_91087_().f_91073_.m_104735_()) {
                // Both the UUID and the type must match, so an entity with this UUID of another
                // class is skipped. The break keeps the first match found.
                if (e.m_20148_().equals(entityId) && e instanceof TierraGranjeroEntity granjero) {
                    entity = granjero;
                    break;
                }
            }
        }

        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.tierragranjero.btn_back"), (btn) -> {
            Minecraft.m_91087_().m_91152_(new GranjeroMenuScreen(entityId, entityName));
        }).m_252987_(centerX - 50, centerY + 80, 100, 20).m_253136_());

        // Botones de Árbol de Habilidades
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.tierragranjero.btn_speed"), (btn) -> {
             Minecraft.m_91087_().f_91074_.f_108617_.m_246623_("granjeroupgrade " + entityId + " speed");
             this.m_7379_();
        }).m_252987_(centerX - 160, centerY + 20, 100, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.tierragranjero.btn_eff"), (btn) -> {
             Minecraft.m_91087_().f_91074_.f_108617_.m_246623_("granjeroupgrade " + entityId + " efficiency");
             this.m_7379_();
        }).m_252987_(centerX - 50, centerY + 20, 100, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.tierragranjero.btn_luck"), (btn) -> {
             Minecraft.m_91087_().f_91074_.f_108617_.m_246623_("granjeroupgrade " + entityId + " luck");
             this.m_7379_();
        }).m_252987_(centerX + 60, centerY + 20, 100, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;
        
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, centerX, centerY - 80, 0xFFD700);
        
        if (entity != null) {
            // The third value passed is level * 10; for example, level 3 passes 30 next to the
            // current xp.
            guiGraphics.m_280653_(this.f_96547_, Component.m_237110_("gui.tierragranjero.level_xp", entity.level, entity.xp, entity.level * 10), centerX, centerY - 60, 0x00FF00);
            guiGraphics.m_280653_(this.f_96547_, Component.m_237110_("gui.tierragranjero.skill_points", entity.skillPoints), centerX, centerY - 45, 0x00FFFF);
            
            // Dibujar stats actuales encima de cada botón
            guiGraphics.m_280653_(this.f_96547_, Component.m_237110_("gui.tierragranjero.stat_speed", entity.skillSpeed), centerX - 110, centerY, 0xFFFFFF);
            guiGraphics.m_280653_(this.f_96547_, Component.m_237110_("gui.tierragranjero.stat_eff", entity.skillEfficiency), centerX, centerY, 0xFFFFFF);
            guiGraphics.m_280653_(this.f_96547_, Component.m_237110_("gui.tierragranjero.stat_luck", entity.skillLuck), centerX + 110, centerY, 0xFFFFFF);
        } else {
            // Drawn in red when the lookup in m_7856_ found nothing; the lookup is not retried, so
            // this text stays until the screen is initialised again.
            guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("gui.tierragranjero.fetching"), centerX, centerY - 60, 0xFF0000);
        }
        
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() { return false; }
}
