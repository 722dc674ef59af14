// Stand-in of Minecraft.
package net.minecraft.core.particles;

public record SimpleParticleType(String id) implements ParticleOptions {
    public String toString() { return id; }
}
