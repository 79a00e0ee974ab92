// Stand-in (stubs/) for Minecraft's TntEntity: it keeps its fuse but never explodes here.
package net.minecraft;

import java.util.UUID;

public class class_1541 extends class_1297 {
    private final class_1309 igniter;
    private int fuse = 80;

    public class_1541(class_1937 world, double x, double y, double z, class_1309 igniter) {
        super(class_1299.TNT, world, UUID.randomUUID());
        method_33574(new class_243(x, y, z));
        this.igniter = igniter;
    }

    public void method_6967(int fuse) {
        this.fuse = fuse;
    }

    @Override
    protected String label() {
        return "tnt with fuse " + fuse + (igniter == null ? "" : " lit by " + igniter.label());
    }
}
