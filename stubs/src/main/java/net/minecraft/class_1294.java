// Stand-in (stubs/) for Minecraft's StatusEffects; an effect is known here by its id.
package net.minecraft;

public final class class_1294 {
    public static final class_2960 field_5916 = class_2960.method_60655("minecraft", "nausea");
    public static final class_2960 field_38092 = class_2960.method_60655("minecraft", "darkness");
    public static final class_2960 field_5910 = class_2960.method_60655("minecraft", "strength");
    public static final class_2960 field_5907 = class_2960.method_60655("minecraft", "resistance");
    public static final class_2960 field_5918 = class_2960.method_60655("minecraft", "fire_resistance");
    public static final class_2960 field_5904 = class_2960.method_60655("minecraft", "speed");
    public static final class_2960 field_5912 = class_2960.method_60655("minecraft", "glowing");
}
