/*
 * Registers the egopotion command tree through Fabric's CommandRegistrationCallback, with canAdmin
 * gating the root. give adds a new EGO_POTION stack to a player's inventory, or hands it to
 * method_7328 when that fails. spawn passes the world, position and source to
 * EgoServerState.spawnEgoPotion and returns its result. mode switches ego mode for a player
 * through EgoServerState.setEgoMode. reload re-reads EgoConfig. give, mode and reload each return
 * 1.
 */
package com.jalvovan.server;

import com.jalvovan.JalvoVan;
import com.jalvovan.config.EgoConfig;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_11560;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2277;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class EgoCommands {
    private EgoCommands() {
    }

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // requires sits on the root node, so canAdmin gates give, spawn, mode and reload
            // alike, since all are children of it.
            dispatcher.register(class_2170.method_9247("egopotion")
                    .requires(EgoCommands::canAdmin)
                    .then(class_2170.method_9247("give")
                            .then(class_2170.method_9244("player", class_2186.method_9305())
                                    .executes(ctx -> give(class_2186.method_9315(ctx, "player")))))
                    .then(class_2170.method_9247("spawn")
                            .then(class_2170.method_9244("pos", class_2277.method_9737())
                                    .executes(ctx -> EgoServerState.spawnEgoPotion(
                                            ctx.getSource().method_9225(),
                                            class_2277.method_9736(ctx, "pos"),
                                            ctx.getSource()))))
                    .then(class_2170.method_9247("mode")
                            .then(class_2170.method_9244("player", class_2186.method_9305())
                                    .then(class_2170.method_9244("state", StringArgumentType.word())
                                            .suggests((ctx, builder) -> {
                                                // These are only suggestions; word() accepts any
                                                // single word, and mode treats everything but a
                                                // case-insensitive "on" as off.
                                                builder.suggest("on");
                                                builder.suggest("off");
                                                return builder.buildFuture();
                                            })
                                            .executes(ctx -> mode(
                                                    class_2186.method_9315(ctx, "player"),
                                                    StringArgumentType.getString(ctx, "state"))))))
                    .then(class_2170.method_9247("reload")
                            .executes(ctx -> {
                                // The config is loaded before the feedback is sent, and the
                                // command reports 1 without checking the outcome of the load.
                                EgoConfig.load();
                                ctx.getSource().method_9226(() -> class_2561.method_43470("§aJalvoVan config qayta yuklandi."), true);
                                return 1;
                            })));
        });
    }

    private static int give(class_3222 player) {
        class_1799 stack = new class_1799(JalvoVan.EGO_POTION);
        // When method_7394 returns false, the same stack is passed to method_7328 with false
        // instead.
        if (!player.method_31548().method_7394(stack)) {
            player.method_7328(stack, false);
        }
        // The message is sent to the receiving player in both branches.
        player.method_7353(class_2561.method_43470("§cEgo Potion berildi."), false);
        return 1;
    }

    // Non-player sources such as the console are always allowed.
    private static boolean canAdmin(class_2168 source) {
        class_1297 entity = source.method_9228();
        if (entity instanceof class_3222 player) {
            // A player source passes only when method_14569 accepts a class_11560 built from the
            // player's method_7334 result.
            return source.method_9211().method_3760().method_14569(new class_11560(player.method_7334()));
        }
        return true;
    }

    private static int mode(class_3222 player, String state) {
        // Example: "ON" or "On" gives true; "off", "no" or any other word gives false.
        boolean enabled = state.equalsIgnoreCase("on");
        EgoServerState.setEgoMode(player, enabled);
        // The enabled text is read from EgoConfig messages on each call, while the disabled text
        // is fixed here.
        player.method_7353(class_2561.method_43470(enabled ? EgoConfig.get().messages.egoEnabled : "§7Ego Mode o'chirildi."), false);
        return 1;
    }
}
