// Stand-in of Minecraft.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11781_ = new SoundEvent("minecraft:item.bucket.fill");
    public static final SoundEvent f_12019_ = new SoundEvent("minecraft:entity.item.pickup");
    public static final SoundEvent f_12275_ = new SoundEvent("minecraft:entity.player.levelup");
}
