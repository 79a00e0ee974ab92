// Stand-in (stubs/) for Brigadier's SuggestionsBuilder: gathers the suggested words.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final List<String> suggestions = new ArrayList<>();

    /**
     * Keeps every text, unlike Brigadier, which skips one equal to the remaining input.
     */
    public SuggestionsBuilder suggest(String text) {
        suggestions.add(text);
        return this;
    }

    public CompletableFuture<List<String>> buildFuture() {
        return CompletableFuture.completedFuture(List.copyOf(suggestions));
    }
}
