// Stand-in (stubs/) for Minecraft's MinecraftServer: one superflat world, its players, its commands
// and its tick. What happens is printed, and kept in output.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1309;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    public final List<String> output = new ArrayList<>();
    public final class_3218 world = new class_3218(this);
    public final class_3324 playerManager = new class_3324();
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final boolean echo;
    private final List<Runnable> tasks = new ArrayList<>();
    private long particlesPrinted;

    /** Starts with a fresh command dispatcher, handed to the mods to register their commands. */
    public MinecraftServer(boolean echo) {
        this.echo = echo;
        // Registry access and environment are null here; Minecraft passes both to the callbacks.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    public Iterable<class_3218> method_3738() {
        return List.of(world);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    /** The task runs at the start of the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void print(String line) {
        output.add(line);
        if (echo) System.out.println(line);
    }

    /** Runs the given tasks, ages every entity, counts down item use, advances the time, then ends the tick. */
    public void tick() {
        List<Runnable> due = List.copyOf(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
        List.copyOf(world.entities.values()).forEach(entity -> entity.field_6012++);
        List.copyOf(playerManager.players).forEach(class_1309::tickItemUse);
        world.time++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        printParticles();
    }

    /** Prints how many particles were spawned since it last printed, if any. */
    public void printParticles() {
        if (world.particles > particlesPrinted) print("particles: " + (world.particles - particlesPrinted));
        particlesPrinted = world.particles;
    }

    public void stop() {
        // Only SERVER_STOPPING fires here; SERVER_STOPPED never does.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
    }
}
