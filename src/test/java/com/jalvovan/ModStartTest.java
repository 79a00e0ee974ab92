/*
 * Checks what booting the mod leaves behind: the registered item and sounds, the creative tab, the
 * network payload and the key bindings. It also checks how EgoConfig writes, keeps and parses
 * jalvovan.yml. Config tests edit the file through ConsoleTest.config, which also reloads it, and
 * ConsoleTest puts the bundled file back after each test.
 */
package com.jalvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvovan.config.EgoConfig;
import com.jalvovan.config.EgoConfigValues;
import com.jalvovan.net.EgoAbilityPayload;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import org.junit.jupiter.api.Test;

class ModStartTest extends ConsoleTest {
    @Test
    void bootRegistersThePotionItsSoundsTabPayloadAndKeys() {
        class_1792 potion = class_7923.field_41178.method_63535(JalvoVan.id("ego_potion"));
        assertSame(JalvoVan.EGO_POTION, potion);
        assertEquals(1, potion.getMaxCount());
        for (String sound : List.of("evil_laugh", "animation_voice", "drink_first", "drink_second", "teleport_sound", "ego_eyes")) {
            assertNotNull(class_7923.field_41172.method_63535(JalvoVan.id(sound)), sound);
        }
        // The potion is the only item that boot adds to that tab.
        assertEquals(List.of(potion), ItemGroupEvents.tabs().get(class_7706.field_41061).items);

        // The payload is encoded, its bytes are copied into a new buffer and decoded again, and
        // the result must equal a payload with the same ability name.
        class_9129 buf = new class_9129();
        EgoAbilityPayload.CODEC.encode(buf, new EgoAbilityPayload("ego_buff"));
        assertEquals(new EgoAbilityPayload("ego_buff"), EgoAbilityPayload.CODEC.decode(new class_9129(buf.toByteArray())));
        assertTrue(ServerPlayNetworking.hasReceiver(EgoAbilityPayload.ID));
        // Keys are bound in this order to R, G, V, B and H, compared as character codes; the other
        // tests press them for evil laugh, ego buff, TNT strike, thunder dash and ego eyes.
        assertEquals(List.of((int) 'R', (int) 'G', (int) 'V', (int) 'B', (int) 'H'), KeyBindingHelper.KEYS.stream().map(key -> key.code).toList());
    }

    @Test
    void firstStartWritesTheBundledConfigAndLaterStartsKeepTheUsersFile() throws IOException {
        Files.deleteIfExists(configFile());
        EgoConfig.load();
        // With no file present, load writes the bundled resource byte for byte, compared here as
        // UTF-8 text.
        try (InputStream bundled = EgoConfig.class.getClassLoader().getResourceAsStream("jalvovan.yml")) {
            assertEquals(new String(bundled.readAllBytes(), StandardCharsets.UTF_8), Files.readString(configFile()));
        }
        assertEquals(DEFAULT_MESSAGES.egoEnabled, EgoConfig.get().messages.egoEnabled);

        config("drink_animation:\n  duration_ticks: 80\n");
        // config has already loaded once; this second load, with the user's file present, must
        // leave its text unchanged.
        EgoConfig.load();
        assertEquals("drink_animation:\n  duration_ticks: 80\n", Files.readString(configFile()));
        assertEquals(80, EgoConfig.get().drinkAnimation.durationTicks);
    }

    @Test
    void configLinesFollowTheParsersRules() throws IOException {
        config("""
                ego_potion.creative_tab: false
                tnt_strike:
                  tnt_count: 7 # yetti
                  fuse_ticks: 1.5
                  cooldown_seconds: 0
                evil_laugh:
                  cooldown_seconds: -5
                messages:
                  no_target: "§cHech narsa"
                """);
        EgoConfigValues values = EgoConfig.get();
        // A dotted key at the top level is not read as ego_potion.creative_tab, so creativeTab
        // keeps true.
        assertTrue(values.egoPotion.creativeTab);
        // A trailing # comment is dropped from the value.
        assertEquals(7, values.tntStrike.tntCount);
        // A fraction for an integer field, zero and a negative number are each turned away,
        // leaving 40, 45 and 15.
        assertEquals(40, values.tntStrike.fuseTicks);
        assertEquals(45, values.tntStrike.cooldownSeconds);
        assertEquals(15, values.evilLaugh.cooldownSeconds);
        assertEquals("§cHech narsa", values.messages.noTarget);
        // Keys the file leaves out keep their defaults.
        assertEquals(50.0D, values.tntStrike.targetDistance);
    }
}
