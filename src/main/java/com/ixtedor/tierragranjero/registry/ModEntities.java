/*
 * Creates the mod's deferred entity registry and one creature-category entity type built from
 * TierraGranjeroEntity's constructor, with a 0.9 by 0.9 size. TIERRA_GRANJERO holds a value only
 * after ENTITIES has been hooked to the mod event bus and registration has run.
 */
package com.ixtedor.tierragranjero.registry;

import com.ixtedor.tierragranjero.entity.TierraGranjeroEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = 
        DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "tierragranjero");

    public static final RegistryObject<EntityType<TierraGranjeroEntity>> TIERRA_GRANJERO =
        ENTITIES.register("tierra_granjero", 
            () -> EntityType.Builder.m_20704_(TierraGranjeroEntity::new, MobCategory.CREATURE)
                .m_20699_(0.9f, 0.9f)
                .m_20712_("tierra_granjero"));
}
