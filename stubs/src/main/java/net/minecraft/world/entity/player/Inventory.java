// Stand-in of Minecraft.
package net.minecraft.world.entity.player;

/**
 * Holds no items, unlike Minecraft's.
 */
public record Inventory(Player f_35978_) {
}
