// Stand-in of Minecraft.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends Block {
    private final int maxAge;
    private final Item seed;
    private final Item produce;

    public CropBlock(String id, int maxAge, Item seed, Item produce) {
        super(id);
        this.maxAge = maxAge;
        this.seed = seed;
        this.produce = produce;
    }

    public boolean m_52307_(BlockState state) { return state.age() >= maxAge; }
    public BlockState m_52289_(int age) { return new BlockState(this, age); }

    protected List<ItemStack> drops(BlockState state) {
        // Fixed single stacks here; Minecraft's crop loot rolls extra seeds or produce.
        return m_52307_(state) ? List.of(new ItemStack(produce), new ItemStack(seed)) : List.of(new ItemStack(seed));
    }
}
