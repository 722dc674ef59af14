/*
 * Describes the entity as one cube. createBodyLayer defines a single part named body on a 64 by 32
 * texture. The constructor fetches that part by name from the root it is given. Rendering draws
 * only that part, and the animation hook leaves it as it is.
 */
package com.ixtedor.tierragranjero.client;

import com.ixtedor.tierragranjero.entity.TierraGranjeroEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class TierraGranjeroModel extends EntityModel<TierraGranjeroEntity> {
    private final ModelPart body;

    public TierraGranjeroModel(ModelPart root) {
        // The name has to match the part added in createBodyLayer, or there is no child to fetch.
        this.body = root.m_171324_("body");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // The cube runs from -7 to 7 on x and z and from -14 to 0 on y. It is offset 24 down, so
        // its bottom sits at 24, the ground line of entity models. 14 pixels is 0.875 of a block.
        PartDefinition root = mesh.m_171576_();

        // Un bloque de tierra del tamaño de su caja (0.9 x 0.9), apoyado en el suelo
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-7.0F, -14.0F, -7.0F, 14.0F, 14.0F, 14.0F), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // With the texture offset at 0,0, a 14-pixel cube unwraps to 2 × (14 + 14) = 56 wide and
        // 14 + 14 = 28 tall, which fits inside 64 by 32.
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(TierraGranjeroEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Sin animación: es un bloque
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
