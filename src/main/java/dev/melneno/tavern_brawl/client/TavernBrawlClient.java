/*
 * Client setup: binds geo armor renderers to both ruffian armor sets and routes grit sync packets
 * into ClientGritState. Both sets share one model and differ only in texture. init reads
 * TavernBrawlArmors.RUFFIAN and RUFFIAN_NETHERITE, so those sets must exist when it runs.
 */
package dev.melneno.tavern_brawl.client;

import dev.melneno.tavern_brawl.TavernBrawl;
import dev.melneno.tavern_brawl.item.TavernBrawlArmors;
import dev.melneno.tavern_brawl.network.GritSyncPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.rpg_foundation.armor_api.client.ArmorRenderers;
import net.rpg_foundation.armor_api.client.GeoArmorRenderer;

public final class TavernBrawlClient {
    private static final ResourceLocation RUFFIAN_GEO = ResourceLocation.fromNamespaceAndPath(TavernBrawl.MOD_ID, "geo/ruffian.geo.json");
    private static final ResourceLocation RUFFIAN_TEXTURE = ResourceLocation.fromNamespaceAndPath(TavernBrawl.MOD_ID, "textures/armor/ruffian.png");
    private static final ResourceLocation NETHERITE_TEXTURE = ResourceLocation.fromNamespaceAndPath(TavernBrawl.MOD_ID, "textures/armor/netherite_brawler.png");

    private TavernBrawlClient() {
    }

    public static void init() {
        var ruffian = GeoArmorRenderer.of(RUFFIAN_GEO, RUFFIAN_TEXTURE);
        for (Object piece : TavernBrawlArmors.RUFFIAN.pieces()) {
            // pieces() yields Object, so each piece is cast to Item; a piece that is not an Item
            // throws ClassCastException.
            ArmorRenderers.register(ruffian, (Item) piece);
        }
        var netherite = GeoArmorRenderer.of(RUFFIAN_GEO, NETHERITE_TEXTURE);
        for (Object piece : TavernBrawlArmors.RUFFIAN_NETHERITE.pieces()) {
            ArmorRenderers.register(netherite, (Item) piece);
        }
        ClientPlayNetworking.registerGlobalReceiver(GritSyncPayload.ID,
                (payload, context) -> context.client().execute(() -> ClientGritState.accept(payload)));
        // Resetting on disconnect restores revision -1, so the next server's first sync is
        // accepted even when its revisions are lower than the last server's.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> ClientGritState.clear());
    }
}
