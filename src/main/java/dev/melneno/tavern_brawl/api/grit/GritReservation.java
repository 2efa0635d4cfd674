package dev.melneno.tavern_brawl.api.grit;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/**
 * Token and amount of held grit; commit and release pass this record to GritManager and return
 * whether the player's state accepted it.
 */
public record GritReservation(UUID token, int amount) {
    public boolean commit(ServerPlayer player) {
        return GritManager.commit(player, this);
    }

    public boolean release(ServerPlayer player) {
        return GritManager.release(player, this);
    }
}
