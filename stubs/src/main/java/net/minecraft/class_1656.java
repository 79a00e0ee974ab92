// Stand-in (stubs/) for Minecraft's PlayerAbilities.
package net.minecraft;

public class class_1656 {
    /** creativeMode */
    public boolean field_7477;
}
