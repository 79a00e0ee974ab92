/*
 * Exercises the player side of the mod: drinking the potion, the abilities bound to R, G, V, B and
 * H, cooldowns, the pedestal flight, hand particles, and how death, quit and a server stop end Ego
 * Mode. Tests drive the console with join, tp, look, key, use, break and tick lines and read the
 * printed log. firstLine turns the log into order checks.
 */
package com.jalvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.StandInConsole;
import org.junit.jupiter.api.Test;

class PlayerSideTest extends ConsoleTest {
    /**
     * Gives the index of the first log line containing text, or -1 when no line does, so two
     * events can be ordered by comparing their indexes.
     */
    private int firstLine(String text) {
        List<String> output = console.server.output;
        for (int line = 0; line < output.size(); line++) {
            if (output.get(line).contains(text)) return line;
        }
        return -1;
    }

    @Test
    void drinkingWakesEgoModeAfterTheAnimation() {
        // There is no waking message through 31 ticks after use; it comes on the 32nd tick, as the
        // drink ends.
        run("join Steve", "/egopotion give Steve", "use Steve", "tick 31");
        assertFalse(printed(DEFAULT_MESSAGES.egoWaking));
        run("tick");
        class_3222 steve = player("Steve");
        assertTrue(printed("Steve [chat] " + DEFAULT_MESSAGES.egoWaking));
        assertEquals(200, steve.effects.get(class_1294.field_5916).duration());
        assertEquals(200, steve.effects.get(class_1294.field_38092).duration());
        assertTrue(printed("sound jalvovan:drink_first"));
        assertEquals(1, steve.stats.get(class_3468.field_15372.method_14956(JalvoVan.EGO_POTION)));
        assertTrue(steve.method_6047().method_31574(class_1802.field_8469));

        // A teleport to x 5 is undone within one tick, so the player is held in place while the
        // animation runs.
        run("tp Steve 5 64 5", "tick");
        assertEquals(0.5D, steve.method_23317());
        // After waking, 19 ticks bring neither lightning nor the enabled message. Within 40 more
        // ticks, the lightning, the laugh and the enabled message come in that order, and
        // drink_second comes within 80 ticks after that.
        run("tick 18");
        assertFalse(printed("spawned lightning") || printed(DEFAULT_MESSAGES.egoEnabled));
        run("tick 40");
        assertTrue(firstLine("spawned lightning") < firstLine("sound jalvovan:evil_laugh"));
        assertTrue(firstLine("sound jalvovan:evil_laugh") < firstLine("Steve [chat] " + DEFAULT_MESSAGES.egoEnabled));
        run("tick 80");
        assertTrue(printed("sound jalvovan:drink_second"));
    }

    @Test
    void creativeKeepsThePotionAndAnAnimationTurnedOffWakesEgoModeAtOnce() throws IOException {
        config("drink_animation:\n  enabled: false\n");
        run("join Steve", "/egopotion give Steve", "use Steve");
        // The flag is set after use began, yet the potion is kept, so it is read when the 32-tick
        // drink ends. With the animation off, Ego Mode wakes at that moment, with no lightning.
        player("Steve").method_31549().field_7477 = true;
        run("tick 32");
        assertTrue(player("Steve").method_6047().method_31574(JalvoVan.EGO_POTION));
        assertEquals(1, player("Steve").method_31548().main[0].count);
        assertTrue(player("Steve").method_31548().main[1].method_7960());
        assertTrue(printed("Steve [chat] " + DEFAULT_MESSAGES.egoEnabled));
        assertFalse(printed("spawned lightning"));
    }

    @Test
    void evilLaughShakesThePlayerAndThoseWithinTwentyBlocks() throws IOException {
        config("evil_laugh:\n  sound: \"jalvovan:drink_second\"\n");
        // Near, at 15 blocks, shares both 200-tick effects with Steve, while Far, at 40, gets
        // none; the configured sound replaces the laugh's own.
        run("join Steve", "join Near", "tp Near 15 64 0", "join Far", "tp Far 40 64 0", "/egopotion mode Steve on", "key Steve R", "tick");
        for (String name : List.of("Steve", "Near")) {
            assertEquals(200, player(name).effects.get(class_1294.field_5916).duration());
            assertEquals(200, player(name).effects.get(class_1294.field_38092).duration());
        }
        assertTrue(printed("Near [action bar] §4Ego kulgisi ongingni sindirdi..."));
        assertTrue(player("Far").effects.isEmpty());
        assertTrue(printed("spawned lightning at 0.50 64.00 0.50") && printed("sound jalvovan:drink_second at 0.50 64.00 0.50"));
    }

    @Test
    void egoBuffStrengthensThePlayerAndDarkensThoseNearby() {
        run("join Steve", "join Near", "tp Near 10 64 0", "/egopotion mode Steve on", "key Steve G", "tick");
        class_3222 steve = player("Steve");
        // The buff gives four effects with amplifiers 2, 7, 0 and 1. The last lasts 2400 ticks,
        // which is two minutes, and Near, at 10 blocks, gets one effect for 6000 ticks.
        assertEquals(2, steve.effects.get(class_1294.field_5910).amplifier());
        assertEquals(7, steve.effects.get(class_1294.field_5907).amplifier());
        assertEquals(0, steve.effects.get(class_1294.field_5918).amplifier());
        assertEquals(1, steve.effects.get(class_1294.field_5904).amplifier());
        assertEquals(2400, steve.effects.get(class_1294.field_5904).duration());
        assertEquals(6000, player("Near").effects.get(class_1294.field_38092).duration());
        assertTrue(printed("Steve [chat] §cEgo kuchi tanangga singdi!"));
    }

    @Test
    void tntStrikeDropsTntOnTheBlockLookedAtAndTheSkyIsNoTarget() {
        run("join Steve", "/egopotion mode Steve on", "look Steve 0.5 100 0.5", "key Steve V", "tick");
        assertTrue(printed("Steve [action bar] " + DEFAULT_MESSAGES.noTarget));
        // From eye height, the look runs down onto the top of block 0, 63, 20. Lightning hits its
        // centre at 0.5, 63.5, 20.5, and ten TNT with 40-tick fuses appear 15 blocks above, at y
        // 78.5.
        run("look Steve 0.5 64 20.5", "key Steve V", "tick");
        assertTrue(printed("spawned lightning at 0.50 63.50 20.50"));
        assertEquals(10, count("spawned tnt with fuse 40 lit by Steve at"));
        assertEquals(10, console.server.world.entities.values().stream().filter(entity -> entity.method_23318() == 78.5D).count());
    }

    @Test
    void thunderDashHopsFiveTimesThenJumpsFarAlongTheLook() {
        // The sound plays at once. No teleport comes in the next 120 ticks, five hops come within
        // 35 more, and a sixth within 5 more moves Steve 88 to 262 blocks along z.
        run("join Steve", "/egopotion mode Steve on", "key Steve B", "tick");
        assertTrue(printed("sound jalvovan:teleport_sound"));
        run("tick 120");
        assertFalse(printed("teleported Steve"));
        run("tick 35");
        assertEquals(5, count("teleported Steve"));
        class_243 beforeJump = player("Steve").method_73189();
        run("tick 5");
        assertEquals(6, count("teleported Steve"));
        double jump = player("Steve").method_73189().field_1350 - beforeJump.field_1350;
        assertTrue(jump > 88.0D && jump < 262.0D, "jump " + jump);
        assertTrue(printed("Steve [chat] §4Ego seni boshqa joyga tortib ketdi..."));
    }

    @Test
    void egoEyesMakesPlayersOutOfEgoModeGlowAfterTheSound() {
        // Steve casts; Near, at 40, is out of Ego Mode, Ego, at 10, is in it, and Far, at 60, is
        // out of reach.
        run("join Steve", "join Near", "tp Near 40 64 0", "join Ego", "tp Ego 10 64 0", "join Far", "tp Far 60 64 0",
                "/egopotion mode Steve on", "/egopotion mode Ego on", "key Steve H", "tick");
        assertTrue(printed("sound jalvovan:ego_eyes"));
        // Nothing happens for 30 ticks after the sound; within 10 more, Near gets a 400-tick
        // effect and nobody else gets anything.
        run("tick 30");
        assertTrue(player("Near").effects.isEmpty());
        run("tick 10");
        assertEquals(400, player("Near").effects.get(class_1294.field_5912).duration());
        assertTrue(player("Ego").effects.isEmpty() && player("Far").effects.isEmpty() && player("Steve").effects.isEmpty());
        assertTrue(printed("Steve [chat] §cEgo ko'zlari ishga tushirildi!"));
    }

    @Test
    void abilitiesNeedEgoModeWaitOutTheirCooldownAndDoNothingWhenDisabled() throws IOException {
        run("join Steve", "key Steve G", "tick");
        assertTrue(printed("Steve [action bar] " + DEFAULT_MESSAGES.needEgoMode));
        assertTrue(player("Steve").effects.isEmpty());

        // The second G press, about 51 ticks after the first, is refused with 58 s left, and the
        // buff runs only once.
        run("/egopotion mode Steve on", "key Steve G", "tick", "tick 50", "key Steve G", "tick");
        assertTrue(printed("Steve [action bar] §cBu qobiliyat hali tayyor emas! Qolgan vaqt: 58s"));
        assertEquals(1, count("Steve [chat] §cEgo kuchi tanangga singdi!"));

        config("evil_laugh:\n  enabled: false\n");
        // The log is cleared so that allMatch sees only what the disabled press prints: particle
        // lines and nothing else.
        clearOutput();
        run("key Steve R", "tick");
        assertTrue(console.server.output.stream().allMatch(line -> line.startsWith("particles")));
        config("evil_laugh:\n  enabled: true\n");
        // Once re-enabled, the laugh plays at once, so the disabled press started no cooldown.
        run("key Steve R", "tick");
        assertTrue(printed("sound jalvovan:evil_laugh"));
    }

    @Test
    void breakingThePedestalFliesThePotionToThePlayer() {
        // Breaking the pedestal stops the looping voice for the breaker and starts the flight.
        run("join Steve", "/egopotion spawn 0.5 65 3.5", "tick", "break Steve 0 64 3");
        class_1542 potion = potion();
        assertTrue(printed("Steve [stop sound] jalvovan:animation_voice"));
        // 50 ticks in, the potion has risen 10 blocks to about y 75; 72 ticks later it is in slot
        // 0, the voice is stopped again and the laugh plays.
        run("tick 50");
        assertEquals(75.0D, potion.method_23318(), 0.5D);
        run("tick 72");
        assertTrue(potion.method_31481());
        assertTrue(player("Steve").method_31548().main[0].method_31574(JalvoVan.EGO_POTION));
        assertEquals(2, count("Steve [stop sound] jalvovan:animation_voice"));
        assertTrue(printed("sound jalvovan:evil_laugh"));
    }

    @Test
    void onlyAPedestalOfAHoveringPotionStartsTheFlightAndAVanishedPotionLaughs() {
        run("join Steve", "join Alex", "/egopotion spawn 0.5 65 3.5", "tick", "break Steve 5 63 5", "tick 5");
        assertFalse(printed("[stop sound]"));
        run("break Steve 0 64 3", "tick");
        // The pedestal is put back mid-flight, so Alex breaks one whose potion is already flying
        // to Steve, and Alex gets nothing.
        console.server.world.method_8501(new class_2338(0, 64, 3), class_2246.field_38420.method_9564());
        run("break Alex 0 64 3", "tick 125");
        assertTrue(player("Steve").method_31548().main[0].method_31574(JalvoVan.EGO_POTION));
        assertTrue(player("Alex").method_31548().main[0].method_7960());

        run("/egopotion spawn 10.5 65 0.5", "tick 3");
        class_243 last = potion().method_73189();
        // A hovering potion removed directly is noticed on the next tick: the laugh plays where it
        // last was and no item entity remains.
        potion().method_31472();
        clearOutput();
        run("tick");
        assertTrue(printed("sound jalvovan:evil_laugh at " + last));
        assertNull(potion());
    }

    @Test
    void holdingThePotionInEitherHandSpawnsParticles() throws IOException {
        run("join Steve", "/egopotion give Steve");
        assertTrue(particlesOverFourTicks() > 0);
        class_3222 steve = player("Steve");
        // Moved from one hand to the other, the potion still gives particles; with neither hand
        // holding it, there are none.
        steve.setStackInHand(class_1268.field_5810, steve.method_6047());
        steve.setStackInHand(class_1268.field_5808, class_1799.EMPTY);
        assertTrue(particlesOverFourTicks() > 0);
        steve.setStackInHand(class_1268.field_5810, class_1799.EMPTY);
        assertEquals(0, particlesOverFourTicks());
        // With hold_animation off, even a freshly given potion gives no particles.
        config("hold_animation:\n  enabled: false\n");
        run("/egopotion give Steve");
        assertEquals(0, particlesOverFourTicks());
    }

    private long particlesOverFourTicks() {
        long before = console.server.world.particles;
        run("tick 4");
        return console.server.world.particles - before;
    }

    @Test
    void deathAndQuitEndEgoModeAndCooldownsUnlessConfiguredOtherwise() throws IOException {
        // Death ends Ego Mode, so the press after it gives the first needEgoMode.
        run("join Steve", "/egopotion mode Steve on", "die Steve", "key Steve R", "tick");
        assertEquals(1, count(DEFAULT_MESSAGES.needEgoMode));
        // Quitting ends it too and drops the laugh's cooldown: after rejoining and turning the
        // mode on, the laugh plays a second time.
        run("/egopotion mode Steve on", "key Steve R", "tick", "quit Steve", "join Steve", "key Steve R", "tick");
        assertEquals(2, count(DEFAULT_MESSAGES.needEgoMode));
        run("/egopotion mode Steve on", "key Steve R", "tick");
        assertEquals(2, count("sound jalvovan:evil_laugh"));

        config("ego_mode:\n  disable_on_death: false\n  disable_on_quit: false\n");
        // With both flags off, death and rejoining keep the mode and the cooldown, so each press
        // shows the time left instead of needEgoMode.
        run("die Steve", "key Steve R", "tick", "quit Steve", "join Steve", "key Steve R", "tick");
        assertEquals(2, count(DEFAULT_MESSAGES.needEgoMode));
        assertEquals(2, count("Qolgan vaqt"));
    }

    @Test
    void aStoppedServerLeavesNoEgoModeCooldownOrPotionToTheNext() {
        run("join Steve", "/egopotion mode Steve on", "key Steve R", "tick", "/egopotion spawn 0.5 65 3.5", "tick", "stop");
        MinecraftServer stopped = console.server;
        int stoppedLines = stopped.output.size();
        // The stopped server had Ego Mode, a cooldown and a hovering potion; the new one starts
        // without any of them, and the old log stops growing. ConsoleTest's after-each step stops
        // this second server.
        console = new StandInConsole(false);
        run("join Steve", "key Steve R", "tick 2");
        assertTrue(printed(DEFAULT_MESSAGES.needEgoMode));
        run("/egopotion mode Steve on", "key Steve R", "tick");
        assertTrue(printed("sound jalvovan:evil_laugh") && !printed("Qolgan vaqt"));
        assertEquals(stoppedLines, stopped.output.size());
    }
}
