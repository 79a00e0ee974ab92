// Stand-in (stubs/) for Minecraft's SoundEvents. The readable name of this vanilla sound is not
// certain, so its id keeps the intermediary name.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14545 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_14545"));
}
