// Stand-in (stubs/) for Minecraft's LightningEntity: it strikes nothing here.
package net.minecraft;

import java.util.UUID;

public class class_1538 extends class_1297 {
    public class_1538(class_1299<class_1538> type, class_1937 world) {
        super(type, world, UUID.randomUUID());
    }
}
