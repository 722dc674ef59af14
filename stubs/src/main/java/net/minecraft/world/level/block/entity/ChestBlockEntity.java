// Stand-in of Minecraft.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;

public class ChestBlockEntity extends BlockEntity implements Container {
    private final SimpleContainer items = new SimpleContainer(27);

    public int m_6643_() { return items.m_6643_(); }

    public ItemStack m_8020_(int slot) { return items.m_8020_(slot); }

    public void m_6836_(int slot, ItemStack stack) { items.m_6836_(slot, stack); }
}
