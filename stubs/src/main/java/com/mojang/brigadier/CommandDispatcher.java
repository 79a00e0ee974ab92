// Stand-in (stubs/) for Brigadier's CommandDispatcher: walks the command tree over space-separated words.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> commands = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.add(command);
    }

    /** Runs the command that the words lead to; false when they lead to none (unknown or incomplete). */
    public boolean execute(String input, S source) throws CommandSyntaxException {
        // On unknown input Brigadier's execute throws CommandSyntaxException and returns an int;
        // this stub gives false.
        return walk(commands, input.trim().split("\\s+"), 0, new CommandContext<>(source));
    }

    /** A node whose requirement refuses the source is not there. */
    private boolean walk(List<ArgumentBuilder<S, ?>> nodes, String[] words, int at, CommandContext<S> context) throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> node : nodes) {
            if (!node.getRequirement().test(context.getSource())) continue;
            int taken = node.accept(words, at, context);
            if (taken < 0) continue;
            if (at + taken == words.length && node.getCommand() != null) {
                node.getCommand().run(context);
                return true;
            }
            if (at + taken < words.length && walk(node.getArguments(), words, at + taken, context)) return true;
        }
        return false;
    }
}
