// Stand-in of Minecraft.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;

import org.joml.Vector3f;

import net.minecraft.client.renderer.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemRenderer {
    // a flat quad with the item's texture
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
        if (stack.m_41619_()) return;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // The texture comes straight from the registry id, with no item model; level, seed and
        // display context are ignored.
        VertexConsumer consumer = buffer.m_6299_(new RenderType("item", new ResourceLocation(id.namespace(), "textures/item/" + id.path() + ".png")));
        for (int corner = 0; corner < 4; corner++) {
            Vector3f v = poseStack.matrix().transformPosition(new Vector3f((corner & 1) - 0.5F, (corner >> 1) - 0.5F, 0));
            consumer.m_5954_(v.x, v.y, v.z, 1, 1, 1, 1, corner & 1, corner >> 1, overlay, light, 0, 0, 1);
        }
    }
}
