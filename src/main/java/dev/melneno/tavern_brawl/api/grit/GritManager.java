/*
 * Server-side entry point for a player's grit, which lives in a GritState reached by casting the
 * player to GritHolder. Each call fetches that state, applies one change, and only then plays gain
 * sounds or sends a sync to the client. Grit is spent in two steps: reserve hands back a
 * GritReservation, which is later passed to commit or release. Each of those steps syncs only when
 * the state accepts it.
 */
package dev.melneno.tavern_brawl.api.grit;

import dev.melneno.tavern_brawl.grit.GritHolder;
import dev.melneno.tavern_brawl.grit.GritSounds;
import dev.melneno.tavern_brawl.grit.GritState;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;

public final class GritManager {
    public static final int DEFAULT_MAXIMUM = 2;

    private GritManager() {
    }

    public static GritView view(ServerPlayer player) {
        return state(player).view();
    }

    public static void setCurrent(ServerPlayer player, int amount) {
        var state = state(player);
        // Captured before the change so the sound range runs from the old count to the new one.
        int previous = state.view().current();
        // setCurrent reports whether anything changed; an unchanged value plays no sound and sends
        // no sync.
        if (state.setCurrent(amount)) {
            GritSounds.playGainedRange(player, previous, state.view().current());
            state.sync(player);
        }
    }

    public static void refill(ServerPlayer player) {
        // Refilling is just setting current to the state's maximum, so it shares the sound and
        // sync rules of setCurrent.
        setCurrent(player, state(player).maximum());
    }

    public static void refreshMaximum(ServerPlayer player, boolean refill) {
        var state = state(player);
        state.refreshMaximum(player);
        // Read after refreshMaximum, so the sound range covers only the refill step, not any
        // change the maximum refresh made.
        int previous = state.view().current();
        if (refill) {
            state.setCurrent(state.maximum());
        }
        GritSounds.playGainedRange(player, previous, state.view().current());
        // Unlike setCurrent, this always syncs, even when neither the maximum nor current changed.
        state.sync(player);
    }

    public static Optional<GritReservation> reserve(ServerPlayer player, int amount) {
        // Zero or negative amounts throw instead of returning an empty Optional.
        if (amount <= 0) {
            throw new IllegalArgumentException("Reservation amount must be positive");
        }
        var state = state(player);
        var reservation = state.reserve(amount);
        // A refused reservation returns empty without syncing.
        reservation.ifPresent(ignored -> state.sync(player));
        return reservation;
    }

    public static boolean commit(ServerPlayer player, GritReservation reservation) {
        var state = state(player);
        boolean committed = state.commit(reservation);
        if (committed) {
            state.sync(player);
        }
        return committed;
    }

    public static boolean release(ServerPlayer player, GritReservation reservation) {
        var state = state(player);
        boolean released = state.release(reservation);
        if (released) {
            state.sync(player);
        }
        return released;
    }

    public static void sync(ServerPlayer player) {
        state(player).sync(player);
    }

    public static GritState state(ServerPlayer player) {
        // The player must implement GritHolder; otherwise the cast throws ClassCastException.
        return ((GritHolder) player).tavernBrawl$getGritState();
    }
}
