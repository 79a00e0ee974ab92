// Stand-in (stubs/) for Fabric API's ServerPlayNetworking: payload bytes from the client are decoded
// with the registered codec and handed to the receiver of their id.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    public static boolean hasReceiver(class_8710.class_9154<?> id) {
        return RECEIVERS.containsKey(id);
    }

    /** The host's part: what the server does with payload bytes that a player's client sent. */
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_8710.class_9154<?> id, byte[] bytes) {
        class_8710 payload = PayloadTypeRegistry.playC2S().codec(id).decode(new class_9129(bytes));
        ((PlayPayloadHandler<class_8710>) RECEIVERS.get(id)).receive(payload, new Context(player.method_51469().server, player));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) {
    }
}
