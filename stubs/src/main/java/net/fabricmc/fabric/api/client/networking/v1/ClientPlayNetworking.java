// Stand-in (stubs/) for Fabric API's ClientPlayNetworking: a payload is encoded with its registered
// codec and the bytes go to the server, from the player the client plays.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
    public static boolean canSend(class_8710.class_9154<?> id) {
        return ServerPlayNetworking.hasReceiver(id);
    }

    public static void send(class_8710 payload) {
        class_9129 buf = new class_9129();
        PayloadTypeRegistry.playC2S().codec(payload.method_56479()).encode(buf, payload);
        // The server receiver runs here at once on the calling thread, not later as in Fabric.
        ServerPlayNetworking.receive(class_310.instance.player, payload.method_56479(), buf.toByteArray());
    }
}
