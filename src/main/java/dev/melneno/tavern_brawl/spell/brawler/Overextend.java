/*
 * Defers Overextend grit refills to the server tick. A request adds the player to a weakly held
 * set. On tick, each pending player that is still present gets a single grit maximum refresh.
 * Several requests for one player before a tick collapse into one refill.
 */
package dev.melneno.tavern_brawl.spell.brawler;

import dev.melneno.tavern_brawl.api.grit.GritManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class Overextend {
    public static final ResourceLocation SPELL_ID = ResourceLocation.fromNamespaceAndPath("tavern_brawl", "overextend");
    public static final int DURATION_TICKS = 160;
    /**
     * Weak keys let a player object that has left be garbage collected even if it is never ticked.
     */
    private static final Set<ServerPlayer> PENDING_REFILLS = Collections.newSetFromMap(new WeakHashMap<>());

    private Overextend() {
    }

    public static void requestRefill(ServerPlayer player) {
        PENDING_REFILLS.add(player);
    }

    public static void tick() {
        if (PENDING_REFILLS.isEmpty()) {
            return;
        }
        // The loop iterates a copy, so removing from the live set inside it is allowed. Removed
        // players are dropped without a refill.
        for (ServerPlayer player : Set.copyOf(PENDING_REFILLS)) {
            PENDING_REFILLS.remove(player);
            if (!player.isRemoved()) {
                GritManager.refreshMaximum(player, true);
            }
        }
    }
}
