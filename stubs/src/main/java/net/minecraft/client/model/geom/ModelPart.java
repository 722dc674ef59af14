// Stand-in of Minecraft.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;

import java.util.*;

import org.joml.*;

public final class ModelPart {
    // each cube: min x, y, z and max x, y, z in pixels, then its texture u, v
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose pose;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes;
        this.children = children;
        this.pose = pose;
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    // draws the eight corners of each cube, then the children
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        // Hidden parts, which Minecraft skips, have no flag here.
        poseStack.m_85836_();
        poseStack.m_85837_(pose.x() / 16.0F, pose.y() / 16.0F, pose.z() / 16.0F);
        poseStack.m_252781_(new Quaternionf().rotationZYX(pose.zRot(), pose.yRot(), pose.xRot()));
        for (float[] cube : cubes) {
            for (int corner = 0; corner < 8; corner++) {
                Vector3f v = poseStack.matrix().transformPosition(new Vector3f(cube[(corner & 1) * 3], cube[1 + (corner >> 1 & 1) * 3], cube[2 + (corner >> 2) * 3]).div(16.0F));
                // Corners share the cube's texture origin and an up normal, where Minecraft emits
                // six faces with their own UVs and normals.
                buffer.m_5954_(v.x, v.y, v.z, red, green, blue, alpha, cube[6], cube[7], overlay, light, 0, 1, 0);
            }
        }
        for (ModelPart child : children.values()) child.m_104306_(poseStack, buffer, light, overlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }
}
