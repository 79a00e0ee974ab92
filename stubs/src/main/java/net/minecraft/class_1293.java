// Stand-in (stubs/) for Minecraft's StatusEffectInstance.
package net.minecraft;

public record class_1293(class_2960 effect, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
    public class_1293(class_2960 effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true);
    }

    @Override
    public String toString() {
        return effect + " for " + duration + " ticks, amplifier " + amplifier;
    }
}
