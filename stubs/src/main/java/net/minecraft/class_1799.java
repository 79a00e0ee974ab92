// Stand-in (stubs/) for Minecraft's ItemStack: an item and a count.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, 0);

    public final class_1792 item;
    public int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    /**
     * The copy holds only the item and the count, since a stack in this stub carries no
     * components.
     */
    public class_1799 method_7972() {
        return new class_1799(item, count);
    }

    public boolean method_31574(class_1792 item) {
        return !method_7960() && this.item == item;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : item + " x" + count;
    }
}
