/*
 * Checks that the use key pulls a hovering potion in. It also sends pickup_potion requests
 * straight to EgoServerState.useAbility to test a bad id, a player too far away, and a potion
 * already in flight.
 */
package com.jalvovan;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvovan.server.EgoServerState;

import net.minecraft.class_1542;
import org.junit.jupiter.api.Test;

class PotionPickupTest extends ConsoleTest {
    @Test
    void lookingAtTheFloatingPotionAndPressingUsePullsItIn() {
        // Looking just above the potion's centre and pressing use brings it into slot 0 within 125
        // ticks.
        run("join Steve", "/egopotion spawn 0.5 65 3.5", "tick", "look Steve 0.5 65.1 3.5", "key Steve use", "tick 125");
        assertNull(potion());
        assertTrue(player("Steve").method_31548().main[0].method_31574(JalvoVan.EGO_POTION));
    }

    @Test
    void aPotionWhoseCollectorDiesInFlightHoversAgainAndCanBePulledIn() {
        // Steve dies 60 ticks into the flight; the potion hovers again, and a new pull succeeds.
        run("join Steve", "/egopotion spawn 0.5 65 3.5", "tick", "break Steve 0 64 3", "tick 60", "die Steve", "tick",
                "look Steve 0.5 65.1 3.5", "key Steve use", "tick 125");
        assertNull(potion());
        assertTrue(player("Steve").method_31548().main[0].method_31574(JalvoVan.EGO_POTION));
    }

    @Test
    void aMalformedFlyingOrFarAwayRequestLeavesThePotionAlone() {
        run("join Steve", "join Alex", "tp Alex 3.5 64 3.5", "join Far", "tp Far 0.5 64 12.5", "/egopotion spawn 0.5 65 3.5", "tick");
        class_1542 potion = potion();
        // A non-numeric id, and a request from Far, 9 blocks off along z, start no flight, as the
        // missing stop sound shows.
        EgoServerState.useAbility(player("Steve"), "pickup_potion:abc");
        EgoServerState.useAbility(player("Far"), "pickup_potion:" + potion.method_5628());
        run("tick 5");
        assertFalse(printed("[stop sound]"));

        // Alex's request claims the potion first; Steve's request for the same id is then ignored.
        EgoServerState.useAbility(player("Alex"), "pickup_potion:" + potion.method_5628());
        EgoServerState.useAbility(player("Steve"), "pickup_potion:" + potion.method_5628());
        run("tick 125");
        assertTrue(player("Alex").method_31548().main[0].method_31574(JalvoVan.EGO_POTION));
        assertTrue(player("Steve").method_31548().main[0].method_7960());
    }
}
