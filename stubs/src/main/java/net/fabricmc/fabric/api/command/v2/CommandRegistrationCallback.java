// Stand-in (stubs/) for Fabric API's CommandRegistrationCallback; the registry access and the
// environment are not modelled, and the host hands in null for both.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;

public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>(CommandRegistrationCallback.class);

    void register(CommandDispatcher<class_2168> dispatcher, Object registryAccess, Object environment);
}
