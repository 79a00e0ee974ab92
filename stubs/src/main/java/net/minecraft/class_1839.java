// Stand-in (stubs/) for Minecraft's UseAction.
package net.minecraft;

public enum class_1839 {
    /** NONE */
    field_8952,
    /** DRINK */
    field_8946
}
