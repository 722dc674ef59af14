// Stand-in of Minecraft.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    private final ItemRenderer itemRenderer = new ItemRenderer();

    public static Minecraft m_91087_() { return INSTANCE; }

    // a window of 854 x 480 at GUI scale 2
    public void m_91152_(Screen screen) {
        // Unlike Minecraft, the old screen is not told it was removed, and null opens no title
        // screen.
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 427, 240);
    }

    public ItemRenderer m_91291_() { return itemRenderer; }
}
