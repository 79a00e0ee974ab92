// Stand-in (stubs/) for Minecraft's StopSoundS2CPacket.
package net.minecraft;

public record class_2770(class_2960 sound, class_3419 category) {
}
