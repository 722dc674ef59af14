// Stand-in of Minecraft.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> text = new ArrayList<>();

    /**
     * Records the string instead of drawing it, ignoring font, position and colour.
     */
    public void m_280653_(Font font, Component text, int x, int y, int color) { this.text.add(text.getString()); }
}
