/*
 * Registers one spawn egg item for TIERRA_GRANJERO, using two hex colours for the egg. The
 * RegistryObject itself is passed instead of its value, so the entity type is read later rather
 * than when the item is constructed, before it exists.
 */
package com.ixtedor.tierragranjero.registry;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "tierragranjero");

    public static final RegistryObject<Item> SPAWN_EGG = ITEMS.register("tierra_granjero_spawn_egg", 
        () -> new ForgeSpawnEggItem(ModEntities.TIERRA_GRANJERO, 0x5D4037, 0x388E3C, new Item.Properties()));
}
