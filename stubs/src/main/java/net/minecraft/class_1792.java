// Stand-in (stubs/) for Minecraft's Item and Item.Settings.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    /** Use time in ticks; 0 for an item that is not used over time. */
    public int method_7881(class_1799 stack, class_1309 user) {
        return 0;
    }

    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        return stack;
    }

    public int getMaxCount() {
        return settings.maxCount;
    }

    @Override
    public String toString() {
        return settings.registryKey.value().toString();
    }

    public static class class_1793 {
        private int maxCount = 64;
        private final Map<class_9331<?>, Object> components = new HashMap<>();
        private class_5321<class_1792> registryKey;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /**
         * Components are only stored here; nothing in this stub reads them back.
         */
        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> registryKey) {
            this.registryKey = registryKey;
            return this;
        }
    }
}
