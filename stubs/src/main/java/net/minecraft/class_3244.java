// Stand-in (stubs/) for Minecraft's ServerPlayNetworkHandler: a packet sent to the player is printed.
package net.minecraft;

public class class_3244 {
    public final class_3222 field_14140;

    public class_3244(class_3222 player) {
        field_14140 = player;
    }

    public void method_14364(class_2770 packet) {
        field_14140.method_51469().server.print(field_14140.method_7334().name() + " [stop sound] " + packet.sound());
    }
}
