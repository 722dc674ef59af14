// Stand-in of Minecraft.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.BlockState;

public class StemBlock extends Block {
    private final Item seed;

    public StemBlock(String id, Item seed) {
        super(id);
        this.seed = seed;
    }

    /**
     * Always one seed; Minecraft's count depends on age.
     */
    protected List<ItemStack> drops(BlockState state) { return List.of(new ItemStack(seed)); }
}
