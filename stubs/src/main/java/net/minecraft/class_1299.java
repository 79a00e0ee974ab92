// Stand-in (stubs/) for Minecraft's EntityType: a name and the size of the entity's box.
package net.minecraft;

public record class_1299<T extends class_1297>(String name, double width, double height, double eyeHeight) {
    /** PLAYER */
    public static final class_1299<class_1657> field_6097 = new class_1299<>("player", 0.6D, 1.8D, 1.62D);
    /** LIGHTNING_BOLT */
    public static final class_1299<class_1538> field_6112 = new class_1299<>("lightning", 0.0D, 0.0D, 0.0D);
    public static final class_1299<class_1542> ITEM = new class_1299<>("item", 0.25D, 0.25D, 0.2125D);
    public static final class_1299<class_1541> TNT = new class_1299<>("tnt", 0.98D, 0.98D, 0.15D);
}
