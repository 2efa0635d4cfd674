// Stand-in for Minecraft's integrated server: one flat level, its players, its commands, and ticks run on request.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.HolderLookup;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.spell_engine.internals.casting.SpellCast;

public class MinecraftServer {
    private final Level overworld = new Level(false);
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    public MinecraftServer() {
        CommandRegistrationCallback.EVENT.invoker().register(commands, new HolderLookup.Provider() {
        }, Commands.CommandSelection.INTEGRATED);
    }

    public Level overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public CommandDispatcher<CommandSourceStack> getCommands() {
        return commands;
    }

    public void placeNewPlayer(ServerPlayer player) {
        overworld.addFreshEntity(player);
        playerList.getPlayers().add(player);
        // Join listeners get a null packet sender here, where Fabric passes a real one.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(player), null, this);
    }

    public void removePlayer(ServerPlayer player) {
        playerList.getPlayers().remove(player);
        player.discard();
    }

    public ServerPlayer respawn(ServerPlayer old) {
        removePlayer(old);
        ServerPlayer fresh = new ServerPlayer(this);
        // Always passes false; Minecraft passes true when the player returns from the End.
        fresh.restoreFrom(old, false);
        overworld.addFreshEntity(fresh);
        playerList.getPlayers().add(fresh);
        return fresh;
    }

    public void tickServer() {
        overworld.tick();
        playerList.getPlayers().forEach(SpellCast::channel);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
