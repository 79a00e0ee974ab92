// Stand-in (stubs/) for Minecraft's ActionResult.
package net.minecraft;

public enum class_1269 {
    /** CONSUME */
    field_21466,
    /** PASS */
    field_5811
}
