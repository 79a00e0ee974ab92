// Stand-in (stubs/) for Minecraft's MinecraftClient: one client in the process, playing the player
// whose key the console presses; it shares the server's player object.
package net.minecraft;

public class class_310 {
    public static final class_310 instance = new class_310();

    /** options */
    public final class_315 field_1690 = new class_315();
    /** crosshairTarget */
    public class_239 field_1765;
    public class_3222 player;
}
