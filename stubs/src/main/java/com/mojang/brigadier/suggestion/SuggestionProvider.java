// Stand-in (stubs/) for Brigadier's SuggestionProvider.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface SuggestionProvider<S> {
    /**
     * Brigadier's returns Suggestions, not strings, and may throw CommandSyntaxException.
     */
    CompletableFuture<List<String>> getSuggestions(CommandContext<S> context, SuggestionsBuilder builder);
}
