// Stand-in (stubs/) for Brigadier's RequiredArgumentBuilder: a node that reads an argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Arrays;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;
    private SuggestionProvider<S> suggestionsProvider;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() {
        return this;
    }

    /** Tab completion is not part of the console; the provider is kept with the node. */
    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        suggestionsProvider = provider;
        return this;
    }

    /** Words the type cannot read do not fit this node. */
    @Override
    public int accept(String[] words, int at, CommandContext<S> context) {
        if (at + type.words() > words.length) return -1;
        try {
            context.arguments.put(name, type.parse(Arrays.asList(words).subList(at, at + type.words())));
            return type.words();
        } catch (RuntimeException malformed) {
            return -1;
        }
    }
}
