// Stand-in for Minecraft's CommandSourceStack: who runs a command, with what permission, and where feedback goes.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;
    private final Consumer<String> feedback;

    public CommandSourceStack(ServerPlayer player, int permissionLevel, Consumer<String> feedback) {
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.feedback = feedback;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    /**
     * broadcastToOps is ignored, so the text reaches only the feedback consumer and no operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        feedback.accept(message.get().getString());
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }
}
