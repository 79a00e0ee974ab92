/*
 * Runs the give, spawn, mode and reload subcommands of /egopotion as console lines on a fresh
 * server, then checks the world, the players' items and effects, and the printed log. Each output
 * check is a substring search over every line printed so far, so these tests do not check the
 * order of lines.
 */
package com.jalvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.class_1294;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

class EgoCommandsTest extends ConsoleTest {
    @Test
    void giveHandsThePotionOverOrDropsItWhenTheInventoryIsFull() {
        run("join Steve", "/egopotion give Steve");
        assertTrue(player("Steve").method_6047().method_31574(JalvoVan.EGO_POTION));
        assertTrue(printed("Steve [chat] §cEgo Potion berildi."));

        // With every main slot filled, give finds no room, so the second potion must come out as
        // an item entity beside the player.
        Arrays.fill(player("Steve").method_31548().main, new class_1799(class_1802.field_8469));
        run("/egopotion give Steve");
        class_1542 dropped = potion();
        assertTrue(dropped.method_6983().method_31574(JalvoVan.EGO_POTION));
        assertEquals(player("Steve").method_23321(), dropped.method_23321());
    }

    @Test
    void spawnPlacesAPedestalAndAPotionThatHoversAndCallsNearbyPlayers() {
        run("join Steve", "/egopotion spawn 0.5 65 3.5");
        // The pedestal takes the block under the spawn point: 0.5, 65, 3.5 floors to x 0 and z 3,
        // and y 65 minus 1 is 64.
        assertTrue(console.server.world.method_8320(new class_2338(0, 64, 3)).method_27852(class_2246.field_38420));
        class_1542 potion = potion();
        assertTrue(potion.method_6983().method_31574(JalvoVan.EGO_POTION) && potion.hasNoGravity());
        assertTrue(printed("sound jalvovan:animation_voice at 0.50 65.00 3.50"));
        assertTrue(printed("[feedback] §cEgo Potion spawn: 0.5 65.0 3.5"));

        for (int tick = 0; tick < 40; tick++) {
            run("tick");
            assertEquals(65.0D, potion.method_23318(), 0.1D);
            assertEquals(3.5D, potion.method_23321());
        }
        // After 40 plus 832 ticks, only the voice played at spawn has sounded; the 873rd tick
        // plays the second one.
        run("tick 832");
        assertEquals(1, count("animation_voice"));
        run("tick");
        assertEquals(2, count("animation_voice"));

        // At z 40, 36.5 blocks away, a call falls due but does not play; at z 30, 26.5 blocks
        // away, it plays on the very next tick.
        run("tp Steve 0.5 64 40", "tick 900");
        assertEquals(2, count("animation_voice"));
        run("tp Steve 0.5 64 30", "tick");
        assertEquals(3, count("animation_voice"));
    }

    @Test
    void modeTurnsEgoModeOnForOnInAnyCaseAndOffForAnyOtherWord() {
        // Mixed-case On turns Ego Mode on, which the G ability succeeding shows.
        run("join Steve", "/egopotion mode Steve On", "key Steve G", "tick");
        assertTrue(printed("Steve [chat] " + DEFAULT_MESSAGES.egoEnabled));
        assertTrue(player("Steve").effects.containsKey(class_1294.field_5910));

        // Any word other than on turns it off, so the R ability is then refused.
        run("/egopotion mode Steve yes", "key Steve R", "tick");
        assertTrue(printed("Steve [chat] §7Ego Mode o'chirildi."));
        assertTrue(printed("Steve [action bar] " + DEFAULT_MESSAGES.needEgoMode));
    }

    @Test
    void reloadPutsTheEditedConfigInForce() throws IOException {
        // The file is written without a load, so only the reload subcommand can bring the new
        // message into force.
        Files.writeString(configFile(), "messages:\n  ego_enabled: \"Ego tayyor\"\n");
        run("/egopotion reload", "join Steve", "/egopotion mode Steve on");
        assertTrue(printed("[feedback] §aJalvoVan config qayta yuklandi."));
        assertTrue(printed("Steve [chat] Ego tayyor"));
    }

    @Test
    void onlyTheConsoleAndOpsMayRunItAndAnUnknownPlayerIsAnError() {
        // The dispatcher skips any node whose requirement turns the source down, so the guest's
        // give fails as an unknown command while the op's succeeds.
        run("join Op op", "join Guest", "as Op /egopotion give Op", "as Guest /egopotion give Guest");
        assertTrue(player("Op").method_6047().method_31574(JalvoVan.EGO_POTION));
        assertTrue(player("Guest").method_6047().method_7960());
        assertTrue(printed("[error] Unknown or incomplete command"));

        run("/egopotion give Nobody");
        assertTrue(printed("[error] No player was found"));
    }
}
