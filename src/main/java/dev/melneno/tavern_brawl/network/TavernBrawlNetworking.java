/*
 * Registers server-side networking and per-tick work. This covers the grit sync payload type for
 * server-to-client sends, a grit sync when a player joins, and an end-of-tick pass. That pass
 * first drains pending smash transfers and Overextend refills. It then runs the down-smash step
 * for each online player and advances that player's grit state.
 */
package dev.melneno.tavern_brawl.network;

import dev.melneno.tavern_brawl.api.grit.GritManager;
import dev.melneno.tavern_brawl.effect.DownSmashStatusEffect;
import dev.melneno.tavern_brawl.effect.TavernBrawlEffects;
import dev.melneno.tavern_brawl.spell.brawler.BrawlerSpellEvents;
import dev.melneno.tavern_brawl.spell.brawler.Overextend;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.level.ServerPlayer;

public final class TavernBrawlNetworking {
    private TavernBrawlNetworking() {
    }

    public static void registerServer() {
        // The payload type must be registered before any GritSyncPayload is sent, and that
        // includes the sync on join.
        PayloadTypeRegistry.playS2C().register(GritSyncPayload.ID, GritSyncPayload.CODEC);

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> GritManager.sync(handler.player));

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            BrawlerSpellEvents.tick();
            Overextend.tick();
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                if (TavernBrawlEffects.DOWN_SMASH.value() instanceof DownSmashStatusEffect effect) {
                    effect.tickAfterMovement(player);
                }
                GritManager.state(player).tick(player);
            }
        });
    }
}
