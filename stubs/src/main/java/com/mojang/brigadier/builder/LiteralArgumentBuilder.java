// Stand-in (stubs/) for Brigadier's LiteralArgumentBuilder: a node that matches its own word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public int accept(String[] words, int at, CommandContext<S> context) {
        return at < words.length && words[at].equals(literal) ? 1 : -1;
    }
}
