// Stand-in (stubs/) for Minecraft's StatType: a kind of statistic, kept per value.
package net.minecraft;

public record class_3448<T>(String name) {
    public class_3445<T> method_14956(T value) {
        return new class_3445<>(this, value);
    }
}
