// Stand-in (stubs/) host console: boots the mod once, starts a server and runs the verbs read from
// standard input, one a line (see README), printing what happens. It is not a game.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3966;

public final class StandInConsole {
    private static final class_243 SPAWN = new class_243(0.5D, 64.0D, 0.5D);
    /**
     * One reach for both entities and blocks; in the game, entity interaction range defaults to 3
     * and block range to 4.5.
     */
    private static final double REACH = 4.5D;
    private static boolean booted;

    public final MinecraftServer server;

    public StandInConsole(boolean echo) {
        server = new MinecraftServer(echo);
    }

    /** The game dir is the first argument (default run); end of input stops the server. */
    public static void main(String[] args) throws Exception {
        boot(Path.of(args.length > 0 ? args[0] : "run"));
        ItemGroupEvents.tabs().forEach((tab, entries) -> System.out.println("creative tab " + tab.value() + ": " + entries.items));
        StandInConsole console = new StandInConsole(true);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = input.readLine();
        } while (console.run(line == null ? "stop" : line));
    }

    /** Once per process: the mod's entrypoints run through the loader. */
    public static synchronized void boot(Path gameDir) throws Exception {
        if (!booted) FabricLoader.launch(gameDir);
        booted = true;
    }

    /** Runs one verb; false once the server has stopped. A verb that fails prints why. */
    public boolean run(String line) {
        String[] words = line.trim().split("\\s+");
        if (line.isBlank() || words[0].startsWith("#")) return true;
        try {
            switch (words[0]) {
                case "join" -> join(words[1], words.length > 2 && words[2].equals("op"));
                case "as" -> command(player(words[1]), line.trim().split("\\s+", 3)[2]);
                case "tp" -> teleport(player(words[1]), point(words));
                case "look" -> look(player(words[1]), point(words));
                case "use" -> use(player(words[1]));
                case "key" -> key(player(words[1]), words[2]);
                case "break" -> breakBlock(player(words[1]), class_2338.method_49638(point(words)));
                case "die" -> die(player(words[1]));
                case "quit" -> quit(player(words[1]));
                case "tick" -> {
                    for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0; tick--) server.tick();
                }
                case "status" -> status(player(words[1]));
                case "stop" -> {
                    server.stop();
                    return false;
                }
                default -> {
                    if (!words[0].startsWith("/")) throw new IllegalArgumentException("unknown verb " + words[0]);
                    command(null, line.trim());
                }
            }
        } catch (RuntimeException failure) {
            server.print("[error] " + failure);
        }
        server.printParticles();
        return true;
    }

    private class_3222 player(String name) {
        class_3222 player = server.playerManager.getPlayer(name);
        if (player == null) throw new IllegalArgumentException("no player " + name + " is online");
        return player;
    }

    /** The x y z that follow the player's name. */
    private static class_243 point(String[] words) {
        return new class_243(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
    }

    /** Runs a command as the player, or as the console when player is null. */
    private void command(class_1297 player, String command) {
        try {
            if (!server.dispatcher.execute(command.replaceFirst("^/", ""), new class_2168(server, player))) {
                server.print("[error] Unknown or incomplete command");
            }
        } catch (CommandSyntaxException failure) {
            server.print("[error] " + failure.getMessage());
        }
    }

    /** An offline-mode id: the same name always gets the same UUID. */
    private void join(String name, boolean op) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        if (op) server.playerManager.ops.add(profile.id());
        spawn(new class_3222(server.world, profile), server.playerManager.players.size());
    }

    private class_3222 spawn(class_3222 player, int index) {
        player.method_33574(SPAWN);
        server.playerManager.players.add(index, player);
        server.world.method_8649(player);
        return player;
    }

    /** A new player with the same profile takes the old one's place at the spawn point. */
    private void die(class_3222 old) {
        int index = server.playerManager.players.indexOf(old);
        server.playerManager.players.remove(old);
        old.method_31472();
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, spawn(new class_3222(server.world, old.method_7334()), index), false);
    }

    private void quit(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        server.playerManager.players.remove(player);
        player.method_31472();
    }

    private static void teleport(class_3222 player, class_243 to) {
        player.method_48105(player.method_51469(), to.field_1352, to.field_1351, to.field_1350, Set.of(), player.method_36454(), player.method_36455(), true);
    }

    private static void look(class_3222 player, class_243 target) {
        class_243 eyes = player.method_33571();
        double dx = target.field_1352 - eyes.field_1352;
        double dy = target.field_1351 - eyes.field_1351;
        double dz = target.field_1350 - eyes.field_1350;
        player.setRotation((float) Math.toDegrees(Math.atan2(-dx, dz)), (float) Math.toDegrees(Math.atan2(-dy, Math.sqrt(dx * dx + dz * dz))));
    }

    private static void use(class_3222 player) {
        class_1799 stack = player.method_6047();
        // Calls the item's use directly and drops its result; in the game the interaction manager
        // also checks item cooldowns and puts the resulting stack in the hand.
        if (!stack.method_7960()) stack.item.method_7836(player.method_51469(), player, class_1268.field_5808);
    }

    /** The client now plays this player: it aims, the key is pressed, and one client tick runs. */
    private static void key(class_3222 player, String name) {
        class_310 client = class_310.instance;
        client.player = player;
        client.field_1765 = crosshairTarget(player);
        class_304 key = name.equals("use") ? client.field_1690.field_1904 : KeyBindingHelper.KEYS.stream()
                .filter(binding -> name.length() == 1 && binding.code == Character.toUpperCase(name.charAt(0)))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("no key " + name));
        key.press();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    /** The first thing on the look ray within reach: an entity whose box it crosses, else a block, else a miss. */
    private static class_239 crosshairTarget(class_3222 player) {
        class_243 eyes = player.method_33571();
        class_243 end = eyes.method_1019(player.method_5828(1.0F).method_1021(REACH));
        class_239 target = player.method_51469().raycast(eyes, end);
        double nearest = target.method_17783() == class_239.class_240.field_1333 ? 1.0D : Math.sqrt(eyes.method_1025(target.method_17784())) / REACH;
        for (class_1297 entity : player.method_51469().entities.values()) {
            double along = entity.method_5829().raycast(eyes, end);
            if (entity != player && along >= 0.0D && along <= nearest) {
                nearest = along;
                target = new class_3966(entity, eyes.method_35590(end, along));
            }
        }
        return target;
    }

    private static void breakBlock(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        world.method_8501(pos, class_2246.field_10124.method_9564());
        // Removes the block and fires only AFTER, with no block entity; in the game Fabric's
        // BEFORE event runs first and can cancel the break.
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, null);
    }

    private void status(class_3222 player) {
        class_1661 inventory = player.method_31548();
        List<String> slots = new ArrayList<>();
        for (int slot = 0; slot < inventory.main.length; slot++) {
            if (!inventory.main[slot].method_7960()) slots.add(slot + ": " + inventory.main[slot]);
        }
        server.print(player + ", main hand " + player.method_6047() + ", off hand " + player.method_6079());
        server.print("  inventory " + slots + ", effects " + player.effects.values() + ", stats " + player.stats);
    }
}
