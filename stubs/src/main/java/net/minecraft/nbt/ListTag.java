// Stand-in of Minecraft.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Unlike Minecraft's ListTag, tags of mixed types can be added.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public byte m_7060_() { return 9; }
    public CompoundTag m_128728_(int index) { return index < size() && get(index) instanceof CompoundTag tag ? tag : new CompoundTag(); }
}
