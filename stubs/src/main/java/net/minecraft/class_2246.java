// Stand-in (stubs/) for Minecraft's Blocks: air and stone of the superflat world, and the pedestal.
package net.minecraft;

public final class class_2246 {
    /** AIR */
    public static final class_2248 field_10124 = new class_2248(class_2960.method_60655("minecraft", "air"));
    /** STONE */
    public static final class_2248 field_10340 = new class_2248(class_2960.method_60655("minecraft", "stone"));
    /** REINFORCED_DEEPSLATE */
    public static final class_2248 field_38420 = new class_2248(class_2960.method_60655("minecraft", "reinforced_deepslate"));
}
