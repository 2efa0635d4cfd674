// Stand-in for Minecraft's ServerPlayer: the save, load and respawn hooks the mod's mixin targets.
package net.minecraft.server.level;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

/**
 * Save, load and restoreFrom do nothing here; Minecraft's write, read and copy the player's data.
 */
public class ServerPlayer extends Player {
    public final MinecraftServer server;

    public ServerPlayer(MinecraftServer server) {
        super(server.overworld());
        this.server = server;
    }

    /**
     * Called when the player is saved; the stand-in keeps nothing of its own here.
     */
    public void addAdditionalSaveData(CompoundTag tag) {
    }

    /**
     * Called when the player is loaded.
     */
    public void readAdditionalSaveData(CompoundTag tag) {
    }

    /**
     * Called on the fresh player made at respawn, with the one it replaces.
     */
    public void restoreFrom(ServerPlayer oldPlayer, boolean alive) {
    }
}
