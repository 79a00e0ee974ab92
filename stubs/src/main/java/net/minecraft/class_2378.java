// Stand-in (stubs/) for Minecraft's Registry: a map from Identifier to value.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> values = new HashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.values.put(id, value);
        return value;
    }

    public T method_63535(class_2960 id) {
        return values.get(id);
    }

    public class_6880<T> method_47983(T value) {
        return new class_6880<>(value);
    }
}
