// Stand-in (stubs/) for Minecraft's ServerWorld: particles are only counted.
package net.minecraft;

import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public long particles;

    public class_3218(MinecraftServer server) {
        super(server);
    }

    /**
     * Only tallies; the real one sends packets and returns players reached.
     */
    public int method_65096(class_2394 effect, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        particles += count;
        return count;
    }

    public List<class_3222> method_18456() {
        return entities.values().stream().filter(class_3222.class::isInstance).map(class_3222.class::cast).toList();
    }
}
