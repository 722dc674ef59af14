// Stand-in of Minecraft.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    public final int f_38840_;

    /**
     * Minecraft's constructor also takes a menu type.
     */
    protected AbstractContainerMenu(int containerId) { this.f_38840_ = containerId; }
}
