// Stand-in of Minecraft.
package net.minecraft.network.syncher;

import java.util.*;

public class EntityDataSerializers {
    /**
     * These serializers are empty here, while Minecraft's write and read each value for the
     * network.
     */
    public static final EntityDataSerializer<Byte> f_135027_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = new EntityDataSerializer<>() {};
}
