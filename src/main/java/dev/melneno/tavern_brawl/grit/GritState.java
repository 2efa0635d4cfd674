/*
 * Tracks one player's grit pool on the server: current points, a maximum read from the MAX_GRIT
 * attribute, amounts held back by reservations, fractional recharge progress and a revision
 * counter. Points are spent by calling reserve, then commit to spend them or release to hand them
 * back. tick, meant to run each server tick, refreshes the maximum, adds recharge, plays gain
 * sounds and sends the view to the client. writeNbt and readNbt persist every field except the
 * reservations, which exist only in memory.
 */
package dev.melneno.tavern_brawl.grit;

import dev.melneno.tavern_brawl.api.grit.GritManager;
import dev.melneno.tavern_brawl.api.grit.GritReservation;
import dev.melneno.tavern_brawl.api.grit.GritView;
import dev.melneno.tavern_brawl.attribute.TavernBrawlAttributes;
import dev.melneno.tavern_brawl.config.TavernBrawlConfig;
import dev.melneno.tavern_brawl.network.GritSyncPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

public final class GritState {
    private static final String NBT_CURRENT = "Current";
    private static final String NBT_MAXIMUM = "Maximum";
    private static final String NBT_RECHARGE_PROGRESS = "RechargeProgress";
    private static final String NBT_REVISION = "Revision";

    private int current = GritManager.DEFAULT_MAXIMUM;
    private int maximum = GritManager.DEFAULT_MAXIMUM;
    /**
     * Sum of the amounts in reservations; reserve, commit and release change both together.
     */
    private int reserved;
    private final Map<UUID, Integer> reservations = new HashMap<>();
    private float rechargeProgress;
    /**
     * Raised by one on every change through markChanged and sent in each view.
     */
    private long revision;
    private int progressSyncTicks;

    public GritView view() {
        return new GritView(current, maximum(), reserved, rechargeProgress, revision);
    }

    public int maximum() {
        return maximum;
    }

    /**
     * Points still open to reservation; for example, current 5 with 2 reserved gives 3.
     */
    public int available() {
        return Math.max(0, current - reserved);
    }

    /**
     * Zero, negative and over-available amounts get an empty result. With 3 of 5 points held, a
     * request for 3 more fails until a commit or release. Each success gets a fresh random token.
     */
    public Optional<GritReservation> reserve(int amount) {
        if (amount <= 0 || amount > available()) {
            return Optional.empty();
        }
        UUID token = UUID.randomUUID();
        reservations.put(token, amount);
        reserved += amount;
        markChanged();
        return Optional.of(new GritReservation(token, amount));
    }

    /**
     * Succeeds only for a token that is still held with the same amount. Lowering reserved and
     * current together leaves available unchanged. A second commit of the same token returns false
     * because the token was already removed.
     */
    public boolean commit(GritReservation reservation) {
        Integer ownedAmount = reservations.remove(reservation.token());
        if (ownedAmount == null || ownedAmount != reservation.amount()) {
            return false;
        }
        reserved -= ownedAmount;
        current -= ownedAmount;
        sanitize();
        markChanged();
        return true;
    }

    /**
     * Uses the same token check as commit, but only reserved drops, so the points become available
     * again.
     */
    public boolean release(GritReservation reservation) {
        Integer ownedAmount = reservations.remove(reservation.token());
        if (ownedAmount == null || ownedAmount != reservation.amount()) {
            return false;
        }
        reserved -= ownedAmount;
        sanitize();
        markChanged();
        return true;
    }

    public boolean setCurrent(int amount) {
        // Never drops below reserved, even when the maximum fell under it, so a reservation that
        // is already held can still be committed.
        int clamped = Math.max(reserved, Math.min(amount, maximum()));
        if (current == clamped) {
            return false;
        }
        current = clamped;
        markChanged();
        return true;
    }

    /**
     * At or above the maximum, leftover progress is cleared and synced once; after that, full
     * ticks sync only when the maximum itself changed.
     */
    public void tick(ServerPlayer player) {
        boolean maximumChanged = refreshMaximum(player);
        if (current >= maximum()) {
            if (rechargeProgress != 0.0F) {
                rechargeProgress = 0.0F;
                progressSyncTicks = 0;
                markChanged();
                sync(player);
            } else if (maximumChanged) {
                sync(player);
            }
            return;
        }

        double speed = player.getAttributeValue(TavernBrawlAttributes.GRIT_RECHARGE_SPEED);
        // A non-finite or non-positive speed falls back to 0.01, so progress always moves forward.
        if (!Double.isFinite(speed) || speed <= 0.0D) {
            speed = 0.01D;
        }
        // Each tick adds speed divided by the configured recharge ticks; with speed 1.0 and 100
        // ticks that is 0.01, one point every 100 ticks.
        rechargeProgress += (float) (speed / TavernBrawlConfig.values().rechargeTicks());
        boolean gainedPoint = false;
        // Loops so that a speed above the recharge tick count can grant several points in one
        // tick, each with its own sound.
        while (rechargeProgress >= 1.0F && current < maximum()) {
            rechargeProgress -= 1.0F;
            current++;
            GritSounds.playGainedRange(player, current - 1, current);
            gainedPoint = true;
        }
        // Reaching the cap drops any leftover fraction, so the next refill starts from zero.
        if (current >= maximum()) {
            rechargeProgress = 0.0F;
        }
        markChanged();
        progressSyncTicks++;
        // The revision rises on every recharging tick, but the client gets an update only when a
        // point is gained or the sync interval has passed.
        if (gainedPoint || progressSyncTicks >= TavernBrawlConfig.values().grit_progress_sync_interval_ticks) {
            progressSyncTicks = 0;
            sync(player);
        }
    }

    /**
     * Rounds the MAX_GRIT attribute and floors it at 0, so 4.6 becomes 5. Current is pulled into
     * the range from reserved to the new maximum. Returns true only when the maximum changed.
     */
    public boolean refreshMaximum(ServerPlayer player) {
        int effectiveMaximum = Math.max(0, (int) Math.round(player.getAttributeValue(TavernBrawlAttributes.MAX_GRIT)));
        if (maximum == effectiveMaximum) {
            return false;
        }

        maximum = effectiveMaximum;
        current = Math.max(reserved, Math.min(current, maximum));
        if (current >= maximum) {
            rechargeProgress = 0.0F;
        }
        markChanged();
        return true;
    }

    /**
     * Copies current, maximum and progress but drops all reservations; revision becomes the
     * source's plus one, so it is higher than the source's.
     */
    public void copyPersistentFrom(GritState source) {
        current = source.current;
        maximum = source.maximum;
        rechargeProgress = source.rechargeProgress;
        reserved = 0;
        reservations.clear();
        revision = source.revision + 1L;
        progressSyncTicks = 0;
        sanitize();
    }

    public void writeNbt(CompoundTag root) {
        CompoundTag grit = new CompoundTag();
        grit.putInt(NBT_CURRENT, current);
        grit.putInt(NBT_MAXIMUM, maximum);
        grit.putFloat(NBT_RECHARGE_PROGRESS, rechargeProgress);
        grit.putLong(NBT_REVISION, revision);
        root.put("TavernBrawlGrit", grit);
    }

    /**
     * Leaves the state untouched when the TavernBrawlGrit compound is absent. A missing Current,
     * progress or revision reads as zero, a missing Maximum falls back to the default, and
     * sanitize then clamps everything.
     */
    public void readNbt(CompoundTag root) {
        if (!root.contains("TavernBrawlGrit")) {
            return;
        }
        CompoundTag grit = root.getCompound("TavernBrawlGrit");
        current = grit.getInt(NBT_CURRENT);
        maximum = grit.contains(NBT_MAXIMUM) ? grit.getInt(NBT_MAXIMUM) : GritManager.DEFAULT_MAXIMUM;
        rechargeProgress = grit.getFloat(NBT_RECHARGE_PROGRESS);
        revision = grit.getLong(NBT_REVISION);
        reserved = 0;
        reservations.clear();
        progressSyncTicks = 0;
        sanitize();
    }

    public void sync(ServerPlayer player) {
        if (ServerPlayNetworking.canSend(player, GritSyncPayload.ID)) {
            ServerPlayNetworking.send(player, GritSyncPayload.from(view()));
        }
    }

    private void markChanged() {
        revision += 1L;
    }

    /**
     * Clamps in dependency order: maximum first, then current against it, then reserved against
     * current.
     */
    private void sanitize() {
        maximum = Math.max(0, maximum);
        current = Math.clamp(current, 0, maximum());
        reserved = Math.clamp(reserved, 0, current);
        rechargeProgress = Math.clamp(rechargeProgress, 0.0F, 1.0F);
        revision = Math.max(0L, revision);
    }
}
