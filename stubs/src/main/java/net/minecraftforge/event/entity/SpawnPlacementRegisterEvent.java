// Stand-in of Forge.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType, Heightmap.Types heightmap,
            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        // The operation argument is ignored and the placement is registered at once; Forge
        // collects entries and applies them later by operation.
        SpawnPlacements.m_21754_(entityType, placementType, heightmap, predicate);
    }

    public enum Operation {
        REPLACE
    }
}
