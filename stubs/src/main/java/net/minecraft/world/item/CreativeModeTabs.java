// Stand-in of Minecraft.
package net.minecraft.world.item;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.resources.*;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256869_ = key("tools_and_utilities");
    /**
     * Only four tabs here; Minecraft lists many more.
     */
    private static final List<CreativeModeTab> TABS = Stream.of(key("natural_blocks"), f_256869_, key("food_and_drinks"), key("spawn_eggs"))
            .map(CreativeModeTab::new).toList();

    private static ResourceKey<CreativeModeTab> key(String name) { return new ResourceKey<>(new ResourceLocation(name)); }
    public static List<CreativeModeTab> m_257388_() { return TABS; }
}
