// Stand-in (stubs/) for Minecraft's ItemEntity: a stack lying in the world.
package net.minecraft;

import java.util.UUID;

public class class_1542 extends class_1297 {
    private final class_1799 stack;
    private boolean pickupDelayInfinite;
    private boolean coveted;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.ITEM, world, UUID.randomUUID());
        method_33574(new class_243(x, y, z));
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }

    /**
     * Both this and method_6976 only set a flag that the label shows; nothing in this stub picks
     * items up or despawns them.
     */
    public void method_6989() {
        pickupDelayInfinite = true;
    }

    public void method_6976() {
        coveted = true;
    }

    @Override
    protected String label() {
        return "item " + stack + (hasNoGravity() ? " without gravity" : "") + (pickupDelayInfinite ? ", never picked up" : "") + (coveted ? ", never despawns" : "");
    }
}
