/*
 * Sets up the common and server side of the mod. onInitialize loads the config first, then
 * registers the potion item and six sound events under ids built by id(). It may add the potion to
 * a creative tab, and it wires the client-to-server ability payload to EgoServerState. It then
 * registers server events and commands, and clears server state when the server stops. The item
 * and the sounds are built in static fields when the class loads, so they already exist when
 * onInitialize registers them.
 */
package com.jalvovan;

import com.jalvovan.config.EgoConfig;
import com.jalvovan.item.EgoPotionItem;
import com.jalvovan.net.EgoAbilityPayload;
import com.jalvovan.server.EgoCommands;
import com.jalvovan.server.EgoServerState;

import java.util.List;
import java.util.Optional;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1844;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9334;

public class JalvoVan implements ModInitializer {
    public static final String MOD_ID = "jalvovan";

    /**
     * Every id below sits under the "jalvovan" namespace through id(). Renaming one also renames its
     * registry entry.
     */
    public static final class_2960 EGO_POTION_ID = id("ego_potion");
    public static final class_2960 EVIL_LAUGH_ID = id("evil_laugh");
    public static final class_2960 ANIMATION_VOICE_ID = id("animation_voice");
    public static final class_2960 DRINK_FIRST_ID = id("drink_first");
    public static final class_2960 DRINK_SECOND_ID = id("drink_second");
    public static final class_2960 TELEPORT_SOUND_ID = id("teleport_sound");
    public static final class_2960 EGO_EYES_ID = id("ego_eyes");

    /**
     * The key uses the same id as the item registration in onInitialize, so the key given to the
     * item settings matches the registry entry name.
     */
    public static final class_5321<class_1792> EGO_POTION_KEY = class_5321.method_29179(class_7924.field_41197, EGO_POTION_ID);
    /**
     * Built once during class initialization; registration later binds this single instance to
     * EGO_POTION_ID.
     */
    public static final class_1792 EGO_POTION = new EgoPotionItem(new class_1792.class_1793()
            .method_7889(1)
            .method_57349(class_9334.field_49651, new class_1844(Optional.empty(), Optional.of(0xD00018), List.of(), Optional.empty()))
            .method_63686(EGO_POTION_KEY));

    public static final class_3414 EVIL_LAUGH_SOUND = class_3414.method_47908(EVIL_LAUGH_ID);
    public static final class_3414 ANIMATION_VOICE_SOUND = class_3414.method_47908(ANIMATION_VOICE_ID);
    public static final class_3414 DRINK_FIRST_SOUND = class_3414.method_47908(DRINK_FIRST_ID);
    public static final class_3414 DRINK_SECOND_SOUND = class_3414.method_47908(DRINK_SECOND_ID);
    public static final class_3414 TELEPORT_SOUND = class_3414.method_47908(TELEPORT_SOUND_ID);
    public static final class_3414 EGO_EYES_SOUND = class_3414.method_47908(EGO_EYES_ID);

    /**
     * Single place that fixes the namespace. The client key category hardcodes the same "jalvovan"
     * string separately.
     */
    public static class_2960 id(String path) { return class_2960.method_60655(MOD_ID, path); }

    @Override
    public void onInitialize() {
        // Must run before the creative tab check below, because get() otherwise still returns the
        // built-in defaults instead of the file values.
        EgoConfig.load();
        class_2378.method_10230(class_7923.field_41178, EGO_POTION_ID, EGO_POTION);
        class_2378.method_10230(class_7923.field_41172, EVIL_LAUGH_ID, EVIL_LAUGH_SOUND);
        class_2378.method_10230(class_7923.field_41172, ANIMATION_VOICE_ID, ANIMATION_VOICE_SOUND);
        class_2378.method_10230(class_7923.field_41172, DRINK_FIRST_ID, DRINK_FIRST_SOUND);
        class_2378.method_10230(class_7923.field_41172, DRINK_SECOND_ID, DRINK_SECOND_SOUND);
        class_2378.method_10230(class_7923.field_41172, TELEPORT_SOUND_ID, TELEPORT_SOUND);
        class_2378.method_10230(class_7923.field_41172, EGO_EYES_ID, EGO_EYES_SOUND);
        // The choice is made once here, so a later change to the creative tab setting neither adds
        // nor removes the entry registered now.
        if (EgoConfig.get().egoPotion.creativeTab) {
            ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(entries -> entries.method_45421(EGO_POTION));
        }

        // The payload type is registered before its receiver, as Fabric requires for a handler on
        // that id.
        PayloadTypeRegistry.playC2S().register(EgoAbilityPayload.ID, EgoAbilityPayload.CODEC);
        // execute() schedules useAbility as a task on the server instead of running it inside the
        // handler call; the ability string from the client is passed on unchanged.
        ServerPlayNetworking.registerGlobalReceiver(EgoAbilityPayload.ID, (payload, context) -> context.server().execute(() -> EgoServerState.useAbility(context.player(), payload.ability())));
        EgoServerState.registerEvents();
        EgoCommands.register();
        // EgoServerState.clear() runs once each time a server shuts down, so nothing held there
        // outlives that server.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> EgoServerState.clear());
    }
}
