/*
 * Tests how the mod is registered and drawn: the entity type and spawn egg in the Forge
 * registries, the type's category, size, attributes and spawn placement, the egg's colours and the
 * creative tab holding it, and the mod id in mods.toml. The renderer is fed a recording buffer
 * source, and the tests check that it draws with the entity texture and adds a hoe texture once
 * the granjero is working.
 */
package com.ixtedor.tierragranjero;

import static org.junit.jupiter.api.Assertions.*;

import com.ixtedor.tierragranjero.entity.TierraGranjeroEntity;
import com.ixtedor.tierragranjero.registry.*;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;

class ModTest extends GranjeroWorld {
    @Test
    void forgeLoadsTheMod() throws Exception {
        EntityType<TierraGranjeroEntity> type = ModEntities.TIERRA_GRANJERO.get();
        assertSame(type, ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("tierragranjero:tierra_granjero")));
        // 0.9 by 0.9 matches the 14-pixel cube of the model.
        assertEquals(List.of(MobCategory.CREATURE, 0.9F, 0.9F), List.of(type.m_20674_(), type.m_20678_(), type.m_20679_()));
        assertSame(ModItems.SPAWN_EGG.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("tierragranjero:tierra_granjero_spawn_egg")));
        assertEquals(List.of(20.0, 0.3, 1.0), List.of(granjero.m_21133_(Attributes.f_22276_), granjero.m_21133_(Attributes.f_22279_), granjero.m_21133_(Attributes.f_22281_)));
        assertEquals(List.of(SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES), List.of(SpawnPlacements.m_21752_(type), SpawnPlacements.m_21765_(type)));
        assertTrue(SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, new BlockPos(0, 1, 0), null));
        // Placement passes at y 1 but not at y 5.
        assertFalse(SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, new BlockPos(0, 5, 0), null));
        for (CreativeModeTab tab : CreativeModeTabs.m_257388_()) {
            // The egg must appear in the f_256869_ tab and in no other.
            assertEquals(tab.key == CreativeModeTabs.f_256869_, tab.m_260957_().stream().anyMatch(stack -> stack.m_41720_() == ModItems.SPAWN_EGG.get()));
        }
        assertTrue(new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes()).contains("modId=\"tierragranjero\""));
    }

    @Test
    void spawnEggMakesAGranjero() {
        ForgeSpawnEggItem egg = (ForgeSpawnEggItem) ModItems.SPAWN_EGG.get();
        assertEquals(List.of(0x5D4037, 0x388E3C), List.of(egg.m_43211_(0), egg.m_43211_(1)));
        assertInstanceOf(TierraGranjeroEntity.class, egg.m_43228_(null).m_20615_(level));
    }

    @Test
    @SuppressWarnings("unchecked")
    void rendererDrawsTheModelAndAHoeWhileWorking() throws Exception {
        EntityRenderer<TierraGranjeroEntity> renderer = (EntityRenderer<TierraGranjeroEntity>) Main.RENDERERS.get(ModEntities.TIERRA_GRANJERO.get());
        List<String> drawn = new ArrayList<>();
        // Each vertex records the texture of the render type it was drawn with.
        MultiBufferSource buffers = type -> (x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz) -> drawn.add(type.texture().toString());
        renderer.m_7392_(client(), 0, 0, new PoseStack(), buffers, 0xF000F0);
        // Expects 8 vertex calls, all with the entity texture.
        assertEquals(8, drawn.size());
        assertEquals(List.of("tierragranjero:textures/entity/tierra_granjero.png"), drawn.stream().distinct().toList());

        run("granjerocmd ID care");
        // The care order sets it working, and the server tick then the client tick pass the held
        // hoe to the client copy that is rendered.
        level.tick();
        client().m_9236_().tick();
        renderer.m_7392_(client(), 0, 0, new PoseStack(), buffers, 0xF000F0);
        assertTrue(drawn.contains("minecraft:textures/item/iron_hoe.png"));
    }
}
