// Stand-in of Minecraft.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123748_ = new SimpleParticleType("minecraft:happy_villager");
    public static final SimpleParticleType f_123792_ = new SimpleParticleType("minecraft:angry_villager");
}
