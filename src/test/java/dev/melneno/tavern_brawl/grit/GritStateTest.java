/*
 * Tests GritState on its own, without a player: reservation limits, single-use tokens, clamping of
 * the current value, and NBT round trips that repair bad stored values. A fresh state holds 2 of 2
 * grit.
 */
package dev.melneno.tavern_brawl.grit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.melneno.tavern_brawl.api.grit.GritReservation;
import dev.melneno.tavern_brawl.api.grit.GritView;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

class GritStateTest {
    @Test
    void reserveRefusesNonPositiveAndUnavailableAmounts() {
        GritState state = new GritState();
        // Zero, negative amounts and amounts above the 2 available are all refused; once both
        // points are reserved, nothing more is available.
        assertTrue(state.reserve(0).isEmpty());
        assertTrue(state.reserve(-1).isEmpty());
        assertTrue(state.reserve(3).isEmpty());
        state.reserve(2).orElseThrow();
        assertTrue(state.reserve(1).isEmpty());
        assertEquals(0, state.available());
    }

    @Test
    void eachTokenCommitsOrReleasesOnce() {
        GritState state = new GritState();
        GritReservation spent = state.reserve(1).orElseThrow();
        GritReservation held = state.reserve(1).orElseThrow();
        assertTrue(state.commit(spent));
        assertFalse(state.commit(spent));
        assertFalse(state.release(spent));
        assertTrue(state.release(held));
        assertFalse(state.release(held));
        // Current 1 is 2 minus the one committed point. Revision 4 matches the four calls that
        // succeeded, two reserves, one commit and one release, each adding 1 from 0.
        assertEquals(new GritView(1, 2, 0, 0F, 4L), state.view());
    }

    @Test
    void aMismatchedAmountConsumesTheTokenAndFails() {
        GritState state = new GritState();
        GritReservation reservation = state.reserve(1).orElseThrow();
        // Committing the token with amount 2 instead of 1 fails but still uses the token up, so
        // the real reservation can no longer commit and grit stays at 2.
        assertFalse(state.commit(new GritReservation(reservation.token(), 2)));
        assertFalse(state.commit(reservation));
        assertEquals(2, state.view().current());
    }

    @Test
    void setCurrentIsClampedBetweenReservedAndMaximum() {
        GritState state = new GritState();
        // setCurrent returns false when nothing changes. 5 clamps to 2, the value already held.
        // With 1 reserved, 0 is raised to 1, a change from 2, and a later 1 changes nothing.
        assertFalse(state.setCurrent(5));
        state.reserve(1).orElseThrow();
        assertTrue(state.setCurrent(0));
        assertEquals(1, state.view().current());
        assertFalse(state.setCurrent(1));
    }

    @Test
    void nbtRoundTripsAndSanitizes() {
        GritState state = new GritState();
        // Spending one point gives a state that differs from the defaults, so the round trip is
        // meaningful.
        state.commit(state.reserve(1).orElseThrow());
        CompoundTag root = new CompoundTag();
        state.writeNbt(root);
        GritState loaded = new GritState();
        loaded.readNbt(root);
        assertEquals(state.view(), loaded.view());

        CompoundTag grit = new CompoundTag();
        grit.putInt("Current", 9);
        grit.putFloat("RechargeProgress", 4F);
        grit.putLong("Revision", -5L);
        CompoundTag old = new CompoundTag();
        old.put("TavernBrawlGrit", grit);
        loaded.readNbt(old);
        // On load, current 9 is cut to the maximum of 2, progress 4 to 1, and revision -5 to 0.
        assertEquals(new GritView(2, 2, 0, 1F, 0L), loaded.view());
    }
}
