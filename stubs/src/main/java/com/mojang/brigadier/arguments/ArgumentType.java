// Stand-in (stubs/) for Brigadier's ArgumentType: reads a value from its words.
package com.mojang.brigadier.arguments;

import java.util.List;

public interface ArgumentType<T> {
    /** Throws when the words are malformed. */
    T parse(List<String> words);

    /** How many space-separated words the argument takes. */
    default int words() {
        return 1;
    }
}
