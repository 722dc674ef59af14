/*
 * Registers client-side rendering for the mod's single entity type through two client-only mod-bus
 * event handlers. One binds TierraGranjeroRenderer to the entity type, and the other registers
 * TierraGranjeroModel's body layer under MODEL_LAYER, which the renderer later uses to bake its
 * model.
 */
package com.ixtedor.tierragranjero.client;

import com.ixtedor.tierragranjero.registry.ModEntities;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tierragranjero", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    /**
     * This key is shared by two places: the layer definition is registered under it here, and it
     * is looked up again in TierraGranjeroRenderer's constructor, so changing it on one side only
     * leaves the renderer without a model.
     */
    public static final ModelLayerLocation MODEL_LAYER = 
        new ModelLayerLocation(new ResourceLocation("tierragranjero", "tierra_granjero"), "main");

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.TIERRA_GRANJERO.get(), TierraGranjeroRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(MODEL_LAYER, TierraGranjeroModel::createBodyLayer);
    }
}
