// Stand-in (stubs/) for Minecraft's ParticleEffect: what a particle looks like. The stand-in only counts particles.
package net.minecraft;

public interface class_2394 {
}
