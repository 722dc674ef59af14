// Stand-in of Minecraft.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();
}
