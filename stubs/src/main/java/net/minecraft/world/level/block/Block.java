// Stand-in of Minecraft.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block {
    private final String id;
    private final BlockState defaultState = new BlockState(this, 0);

    public Block(String id) { this.id = id; }
    public BlockState m_49966_() { return defaultState; }

    // the block's loot: the item of the same id, if there is one
    protected List<ItemStack> drops(BlockState state) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        return item == null ? List.of() : List.of(new ItemStack(item));
    }

    /**
     * The level, position, block entity, breaker and tool are ignored here, while Minecraft's loot
     * tables can depend on them.
     */
    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        return new ArrayList<>(state.m_60734_().drops(state));
    }

    public String toString() { return id; }
}
