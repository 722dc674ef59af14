// Stand-in of Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Items;

public class Blocks {
    public static final Block f_50016_ = new Block("air");
    public static final Block f_49990_ = new Block("water");
    public static final Block f_50069_ = new Block("stone");
    public static final Block f_50493_ = new Block("dirt");
    public static final Block f_50440_ = new Block("grass_block");
    public static final Block f_152481_ = new Block("dirt_path");
    public static final Block f_50093_ = new Block("farmland");
    public static final Block f_50087_ = new Block("chest");
    public static final CropBlock f_50092_ = new CropBlock("wheat", 7, Items.f_42404_, Items.f_42405_);
    public static final CropBlock f_50249_ = new CropBlock("carrots", 7, Items.f_42619_, Items.f_42619_);
    public static final CropBlock f_50250_ = new CropBlock("potatoes", 7, Items.f_42620_, Items.f_42620_);
    public static final CropBlock f_50444_ = new CropBlock("beetroots", 3, Items.f_42733_, Items.f_42732_);
    public static final CropBlock f_271410_ = new CropBlock("torchflower_crop", 2, Items.f_271133_, Items.f_271133_);
    /**
     * A plain block here; Minecraft's pitcher crop is an aging, two-block-tall crop.
     */
    public static final Block f_276665_ = new Block("pitcher_crop");
    public static final Block f_50189_ = new StemBlock("pumpkin_stem", Items.f_42577_);
    public static final Block f_50190_ = new StemBlock("melon_stem", Items.f_42578_);
}
