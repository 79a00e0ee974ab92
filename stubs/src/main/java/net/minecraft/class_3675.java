// Stand-in (stubs/) for Minecraft's InputUtil.
package net.minecraft;

public final class class_3675 {
    /** InputUtil.Type: KEYSYM, MOUSE. */
    public enum class_307 {
        field_1668,
        MOUSE
    }
}
