// Stand-in of Forge.
package net.minecraftforge.event;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final CreativeModeTab tab;

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab) { this.tab = tab; }
    public ResourceKey<CreativeModeTab> getTabKey() { return tab.key; }
    public void accept(Supplier<? extends ItemLike> item) { tab.m_260957_().add(new ItemStack(item.get())); }
}
