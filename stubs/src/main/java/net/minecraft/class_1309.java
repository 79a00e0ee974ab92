// Stand-in (stubs/) for Minecraft's LivingEntity: status effects, hands and the item in use.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public abstract class class_1309 extends class_1297 {
    public final Map<class_2960, class_1293> effects = new LinkedHashMap<>();
    private class_1268 activeHand;
    private int itemUseTimeLeft;

    protected class_1309(class_1299<?> type, class_1937 world, UUID uuid) {
        super(type, world, uuid);
    }

    public abstract class_1799 getStackInHand(class_1268 hand);

    public abstract void setStackInHand(class_1268 hand, class_1799 stack);

    /** Starts using the stack in that hand for its item's use time. */
    public void method_6019(class_1268 hand) {
        class_1799 stack = getStackInHand(hand);
        activeHand = hand;
        itemUseTimeLeft = stack.item.method_7881(stack, this);
    }

    /** The host's tick: when the use time runs out, the item finishes and its result takes the hand. */
    public void tickItemUse() {
        if (activeHand != null && --itemUseTimeLeft <= 0) {
            class_1268 hand = activeHand;
            activeHand = null;
            class_1799 stack = getStackInHand(hand);
            setStackInHand(hand, stack.item.method_7861(stack, world, this));
        }
    }

    /** A new effect replaces one of the same kind. */
    public boolean method_6092(class_1293 effect) {
        // The old effect is replaced outright and true is returned; vanilla upgrades the existing
        // effect instead.
        effects.put(effect.effect(), effect);
        server().print(label() + " [effect] " + effect);
        return true;
    }

    public class_1799 method_6047() {
        return getStackInHand(class_1268.field_5808);
    }

    public class_1799 method_6079() {
        return getStackInHand(class_1268.field_5810);
    }
}
