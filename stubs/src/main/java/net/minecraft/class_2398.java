// Stand-in (stubs/) for Minecraft's ParticleTypes: field_11216 is DRAGON_BREATH; the readable names of
// the others are not certain.
package net.minecraft;

public final class class_2398 {
    public static final class_2394 field_11216 = new class_2394() {};
    public static final class_2394 field_11251 = new class_2394() {};
    public static final class_2394 field_11237 = new class_2394() {};
    public static final class_2394 field_22246 = new class_2394() {};
    public static final class_2394 field_11249 = new class_2394() {};
    public static final class_2394 field_23190 = new class_2394() {};
}
