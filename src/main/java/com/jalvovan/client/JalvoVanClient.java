/*
 * Handles ability input on the client. Five key bindings share one category. At the end of every
 * client tick, each binding's queued presses are drained, and each press sends one
 * EgoAbilityPayload carrying that ability's name. A press of the client-options key checked last
 * sends "pickup_potion:" plus the id of the looked-at item entity. Nothing is sent when the server
 * cannot receive the payload.
 */
package com.jalvovan.client;

import com.jalvovan.net.EgoAbilityPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1542;
import net.minecraft.class_239;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_3966;

public class JalvoVanClient implements ClientModInitializer {
    /**
     * This namespace is hardcoded and must stay equal to JalvoVan.MOD_ID.
     */
    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655("jalvovan", "jalvovan"));
    /**
     * These are assigned in onInitializeClient before the tick handler is registered, so the
     * handler never reads them as null.
     */
    private static class_304 evilLaugh, egoBuff, tntStrike, thunderDash, egoEyes;

    @Override
    public void onInitializeClient() {
        evilLaugh = register("key.jalvovan.evil_laugh", 82); // R
        egoBuff = register("key.jalvovan.ego_buff", 71); // G
        tntStrike = register("key.jalvovan.tnt_strike", 86); // V
        thunderDash = register("key.jalvovan.thunder_dash", 66); // B
        egoEyes = register("key.jalvovan.ego_eyes", 72); // H

        // Each while loop repeats until method_1436 returns false, so several presses of one key
        // within a tick send several payloads rather than one.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (evilLaugh.method_1436()) send("evil_laugh");
            while (egoBuff.method_1436()) send("ego_buff");
            while (tntStrike.method_1436()) send("tnt_strike");
            while (thunderDash.method_1436()) send("thunder_dash");
            while (egoEyes.method_1436()) send("ego_eyes");

            // Tugma bosilganda qaralayotgan item entity uchun pickup so'rovi yuboriladi.
            while (client.field_1690.field_1904.method_1436()) tryPickupSpawnedPotion(client);
        });
    }

    private static class_304 register(String translationKey, int key) {
        return KeyBindingHelper.registerKeyBinding(new class_304(translationKey, class_3675.class_307.field_1668, key, CATEGORY));
    }
    /**
     * If the server side does not accept this payload id, canSend is false and the press is
     * dropped without any message.
     */
    private static void send(String ability) { if (ClientPlayNetworking.canSend(EgoAbilityPayload.ID)) ClientPlayNetworking.send(new EgoAbilityPayload(ability)); }

    private static void tryPickupSpawnedPotion(class_310 client) {
        // Null or non-entity hit results return here, which also keeps the cast on the next line
        // from failing.
        if (client.field_1765 == null || client.field_1765.method_17783() != class_239.class_240.field_1331) return;
        if (((class_3966) client.field_1765).method_17782() instanceof class_1542 item) {
            // The entity id follows the colon: if method_5628 returns 42, the sent string is
            // "pickup_potion:42".
            send("pickup_potion:" + item.method_5628());
        }
    }
}
