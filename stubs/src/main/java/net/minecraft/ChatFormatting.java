// Stand-in of Minecraft.
package net.minecraft;

public enum ChatFormatting {
    AQUA, BOLD, DARK_RED, GOLD, GRAY, GREEN, ITALIC, LIGHT_PURPLE, RED
}
