// Stand-in (stubs/) for Minecraft's MathHelper.
package net.minecraft;

public final class class_3532 {
    public static int method_15384(double value) {
        return (int) Math.ceil(value);
    }

    public static double method_15350(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
