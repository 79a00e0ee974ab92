// Stand-in (stubs/) for Minecraft's Stat: one statistic of a type for one value.
package net.minecraft;

public record class_3445<T>(class_3448<T> type, T value) {
    @Override
    public String toString() {
        return type.name() + ":" + value;
    }
}
