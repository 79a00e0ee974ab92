// Stand-in (stubs/) for Minecraft's ComponentType: the key of one data component of an item.
package net.minecraft;

public final class class_9331<T> {
}
