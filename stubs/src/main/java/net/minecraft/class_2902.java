// Stand-in (stubs/) for Minecraft's Heightmap.
package net.minecraft;

public final class class_2902 {
    /** Heightmap.Type: MOTION_BLOCKING_NO_LEAVES. */
    public enum class_2903 {
        field_13203
    }
}
