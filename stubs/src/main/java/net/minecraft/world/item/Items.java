// Stand-in of Minecraft.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /**
     * Items here carry no food, rarity or tool tier, unlike Minecraft.
     */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42387_ = register("iron_hoe", new HoeItem(new Item.Properties().m_41503_(250)));
    public static final Item f_42398_ = register("stick");
    public static final Item f_42404_ = register("wheat_seeds");
    public static final Item f_42405_ = register("wheat");
    public static final Item f_42415_ = register("diamond");
    public static final Item f_42416_ = register("iron_ingot");
    public static final Item f_42417_ = register("gold_ingot");
    public static final Item f_42436_ = register("golden_apple");
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16)));
    /**
     * Minecraft's water bucket also has the empty bucket as its crafting remainder.
     */
    public static final Item f_42447_ = register("water_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42577_ = register("pumpkin_seeds");
    public static final Item f_42578_ = register("melon_seeds");
    public static final Item f_42616_ = register("emerald");
    public static final Item f_42619_ = register("carrot");
    public static final Item f_42620_ = register("potato");
    public static final Item f_42656_ = register("name_tag");
    public static final Item f_42732_ = register("beetroot");
    public static final Item f_42733_ = register("beetroot_seeds");
    public static final Item f_271133_ = register("torchflower_seeds");
    public static final Item f_276594_ = register("pitcher_pod");

    private static Item register(String id) { return register(id, new Item(new Item.Properties())); }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
