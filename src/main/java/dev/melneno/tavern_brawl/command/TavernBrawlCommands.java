/*
 * Adds a /tavern_brawl grit command tree for development only: get reports the caller's grit
 * snapshot and recharge speed, and set writes current grit through GritManager. Both subcommands
 * act on the executing player, so running them from the console or a command block fails in
 * getPlayerOrException. Each returns the resulting current grit as the command's result value.
 */
package dev.melneno.tavern_brawl.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import dev.melneno.tavern_brawl.api.grit.GritManager;
import dev.melneno.tavern_brawl.api.grit.GritView;
import dev.melneno.tavern_brawl.attribute.TavernBrawlAttributes;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class TavernBrawlCommands {
    private TavernBrawlCommands() {
    }

    public static void register() {
        // Outside a development environment no command is registered at all.
        if (!FabricLoader.getInstance().isDevelopmentEnvironment()) {
            return;
        }
        // Permission level 2 restricts the whole tree to operators.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                dispatcher.register(Commands.literal("tavern_brawl")
                        .requires(source -> source.hasPermission(2))
                        .then(Commands.literal("grit")
                                .then(Commands.literal("get").executes(context -> {
                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                    GritView view = GritManager.view(player);
                                    // Speed comes from the attribute, not the view, which has no
                                    // speed field, so it includes any active modifiers.
                                    double speed = player.getAttributeValue(TavernBrawlAttributes.GRIT_RECHARGE_SPEED);
                                    // rechargeProgress is shown as a rounded percentage, for
                                    // example 0.456 becomes Math.round(45.6), which is 46%.
                                    context.getSource().sendSuccess(() -> Component.literal(
                                            "Grit " + view.current() + "/" + view.maximum()
                                                    + " (available " + view.available()
                                                    + ", recharge " + Math.round(view.rechargeProgress() * 100f) + "%"
                                                    + ", speed " + speed + "x"
                                                    + ", revision " + view.revision() + ")"), false);
                                    return view.current();
                                }))
                                .then(Commands.literal("set")
                                        .then(Commands.argument("amount", IntegerArgumentType.integer(0)).executes(context -> {
                                            ServerPlayer player = context.getSource().getPlayerOrException();
                                            GritManager.setCurrent(player, IntegerArgumentType.getInteger(context, "amount"));
                                            // The view is read again after setting, so the message
                                            // shows the value the state actually holds rather than
                                            // the requested amount.
                                            GritView view = GritManager.view(player);
                                            context.getSource().sendSuccess(() -> Component.literal(
                                                    "Set Grit to " + view.current() + "/" + view.maximum()), false);
                                            return view.current();
                                        }))))));
    }
}
