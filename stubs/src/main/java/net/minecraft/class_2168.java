// Stand-in (stubs/) for Minecraft's ServerCommandSource: who runs a command (no entity for the console).
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public record class_2168(MinecraftServer server, class_1297 entity) {
    public class_3218 method_9225() {
        return server.world;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // broadcastToOps is ignored here; Minecraft also sends the feedback to ops when it is
        // true.
        server.print("[feedback] " + feedback.get().string());
    }

    public class_1297 method_9228() {
        return entity;
    }

    public MinecraftServer method_9211() {
        return server;
    }
}
