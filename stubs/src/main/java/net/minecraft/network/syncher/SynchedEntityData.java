// Stand-in of Minecraft.
package net.minecraft.network.syncher;

import java.util.*;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static int nextId;
    private Map<Integer, Object> items = new HashMap<>();

    public SynchedEntityData(Entity entity) {}

    /**
     * Ids come from one counter shared by all classes here, while Minecraft numbers them per
     * class, after its superclass's ids.
     */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { items.put(key.id(), value); }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) { return (T) items.get(key.id()); }
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { items.put(key.id(), value); }

    // the stand-in's network: a client copy reads the server entity's values
    public void share(SynchedEntityData server) { items = server.items; }
}
