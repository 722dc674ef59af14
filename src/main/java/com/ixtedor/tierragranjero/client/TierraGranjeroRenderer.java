/*
 * Draws the farmer using TierraGranjeroModel baked from ClientSetup.MODEL_LAYER, a single fixed
 * texture and a 0.5 shadow radius. After the normal mob render, while the entity's isFarming or
 * isCaring flag is set, it also draws an item stack in third-person right-hand mode at a fixed
 * offset, wrapped in a push and pop of the pose stack.
 */
package com.ixtedor.tierragranjero.client;

import com.ixtedor.tierragranjero.entity.TierraGranjeroEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class TierraGranjeroRenderer extends MobRenderer<TierraGranjeroEntity, TierraGranjeroModel> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("tierragranjero", "textures/entity/tierra_granjero.png");
    private final ItemInHandRenderer itemRenderer;

    public TierraGranjeroRenderer(EntityRendererProvider.Context context) {
        super(context, new TierraGranjeroModel(context.m_174023_(ClientSetup.MODEL_LAYER)), 0.5f);
        this.itemRenderer = context.m_234598_();
    }

    @Override
    public ResourceLocation m_5478_(TierraGranjeroEntity entity) {
        // The same texture is returned for every entity, whatever its state.
        return TEXTURE;
    }

    @Override
    public void m_7392_(TierraGranjeroEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        
        if (entity.isFarming || entity.isCaring) {
            // The push here and the pop after drawing keep the translate, rotation and scale local
            // to the held item. Without the pop, those transforms would stay on the pose stack for
            // whatever is rendered after this entity.
            poseStack.m_85836_();
            // Mover la herramienta a la posición de la mano derecha (idealmente)
            poseStack.m_85837_(0.6, 0.2, -0.2);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0F)); // Apuntar hacia abajo
            poseStack.m_85841_(1.2f, 1.2f, 1.2f);
            
            // A fresh ItemStack is built on every frame the flags are set, and the entity's
            // packedLight is reused so the item is lit like its holder.
            Minecraft.m_91087_().m_91291_().m_269128_(new ItemStack(Items.f_42387_), ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, packedLight, OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), entity.m_19879_());
            
            poseStack.m_85849_();
        }
    }
}
