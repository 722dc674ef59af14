// Stand-in of Minecraft.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.resources.ResourceKey;

public class CreativeModeTab {
    public final ResourceKey<CreativeModeTab> key;
    private final List<ItemStack> displayItems = new ArrayList<>();

    public CreativeModeTab(ResourceKey<CreativeModeTab> key) { this.key = key; }
    public List<ItemStack> m_260957_() { return displayItems; }
}
