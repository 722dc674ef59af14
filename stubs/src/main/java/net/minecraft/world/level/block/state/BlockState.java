// Stand-in of Minecraft.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.*;

public record BlockState(Block block, int age) {
    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    /**
     * Only air and water count as replaceable here.
     */
    public boolean m_247087_() { return m_60795_() || block == Blocks.f_49990_; }
}
