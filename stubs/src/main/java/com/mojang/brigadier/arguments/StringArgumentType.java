// Stand-in (stubs/) for Brigadier's StringArgumentType: one word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

import java.util.List;

public final class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(List<String> words) {
        // Any word passes here; Brigadier's word() rejects characters outside the unquoted-string
        // set.
        return words.get(0);
    }
}
