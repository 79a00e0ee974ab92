// Stand-in (stubs/) for Minecraft's PlayerEntity: profile, inventory, abilities, stats and messages.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1656 abilities = new class_1656();
    private final class_1661 inventory = new class_1661();
    public final Map<class_3445<?>, Integer> stats = new LinkedHashMap<>();

    protected class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.field_6097, world, profile.id());
        this.profile = profile;
    }

    public void method_7259(class_3445<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public GameProfile method_7334() {
        return profile;
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        server().print(label() + (actionBar ? " [action bar] " : " [chat] ") + message.string());
    }

    /** Throws the stack from the player's eyes as an item entity. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        // retainOwnership is ignored and the item gets no velocity; an empty stack still spawns an
        // item here, where Minecraft returns null.
        class_1542 item = new class_1542(world, method_23317(), method_33571().field_1351 - 0.3D, method_23321(), stack);
        world.method_8649(item);
        return item;
    }

    /** The main hand is slot 0 of the inventory. */
    @Override
    public class_1799 getStackInHand(class_1268 hand) {
        // Minecraft uses the selected hotbar slot instead, so changing the selection has no effect
        // in this stub.
        return hand == class_1268.field_5808 ? inventory.main[0] : inventory.offHand;
    }

    @Override
    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            inventory.main[0] = stack;
        } else {
            inventory.offHand = stack;
        }
    }

    @Override
    protected String label() {
        return profile.name();
    }
}
