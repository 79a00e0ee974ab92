/*
 * Extends class_1792 so that method_7836 calls method_6019 on the given hand, and method_7861
 * applies the effects. For a class_3222 user, method_7861 bumps a class_3468.field_15372 stat for
 * this item, then calls EgoServerState.playDrinkSequence and startTransformation in that order.
 * For any class_1657 without the field_7477 flag, it takes one item and hands back a
 * class_1802.field_8469 stack.
 */
package com.jalvovan.item;

import com.jalvovan.server.EgoServerState;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3468;

public class EgoPotionItem extends class_1792 {
    public EgoPotionItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return 32;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The hand is passed to method_6019 and field_21466 is returned, whatever the world or
        // stack.
        user.method_6019(hand);
        return class_1269.field_21466;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Only a class_3222 user triggers the stat and the EgoServerState calls, but the stack
        // handling below runs for any class_1657.
        if (user instanceof class_3222 player) {
            player.method_7259(class_3468.field_15372.method_14956(this));
            EgoServerState.playDrinkSequence(player);
            EgoServerState.startTransformation(player);
        }

        // When method_31549().field_7477 is set, the stack is left whole and no field_8469 stack
        // is given.
        if (user instanceof class_1657 player && !player.method_31549().field_7477) {
            stack.method_7934(1);
            // If that was the last item, a new field_8469 stack is returned in its place;
            // otherwise one goes to the inventory through method_7394.
            if (stack.method_7960()) {
                return new class_1799(class_1802.field_8469);
            }
            player.method_31548().method_7394(new class_1799(class_1802.field_8469));
        }
        return stack;
    }
}
