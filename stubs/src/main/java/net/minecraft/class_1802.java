// Stand-in (stubs/) for Minecraft's Items: the one vanilla item the mod hands out.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8469 = new class_1792(new class_1792.class_1793()
            .method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", "glass_bottle"))));
}
