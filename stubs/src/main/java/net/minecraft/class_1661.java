// Stand-in (stubs/) for Minecraft's PlayerInventory: 36 slots (slot 0 is the main hand) and the off hand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1799[] main = new class_1799[36];
    public class_1799 offHand = class_1799.EMPTY;

    public class_1661() {
        Arrays.fill(main, class_1799.EMPTY);
    }

    /** Merges into stacks of the same item up to its max count, then fills empty slots; true when all went in. */
    public boolean method_7394(class_1799 stack) {
        for (int slot = 0; slot < main.length && !stack.method_7960(); slot++) {
            // Stacks merge by item alone; vanilla also requires equal components.
            if (main[slot].method_31574(stack.item)) {
                int moved = Math.min(stack.count, stack.item.getMaxCount() - main[slot].count);
                main[slot].count += moved;
                stack.count -= moved;
            }
        }
        for (int slot = 0; slot < main.length && !stack.method_7960(); slot++) {
            if (main[slot].method_7960()) {
                main[slot] = stack.method_7972();
                stack.count = 0;
            }
        }
        return stack.method_7960();
    }
}
