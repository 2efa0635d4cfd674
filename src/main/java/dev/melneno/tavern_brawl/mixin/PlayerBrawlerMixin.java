/*
 * Hooks two Player entry points for the brawler spells. At the start of each melee attack made by
 * a server player, it passes the player to SpellMeleeContext.captureSprint and then to
 * GritThoseTeeth.beforeMeleeDamage, in that order. At the end of each tick, on either side, it
 * passes the player to ChannelVelocityDamping.tick.
 */
package dev.melneno.tavern_brawl.mixin;

import dev.melneno.tavern_brawl.spell.brawler.ChannelVelocityDamping;
import dev.melneno.tavern_brawl.spell.brawler.GritThoseTeeth;
import dev.melneno.tavern_brawl.spell.brawler.SpellMeleeContext;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerBrawlerMixin {
    /**
     * Runs before the hit's damage is computed, so the passive's damage effect is in place, and
     * before the attack clears sprinting.
     */
    @Inject(method = "attack(Lnet/minecraft/world/entity/Entity;)V", at = @At("HEAD"))
    private void tavernBrawl$beforeAttack(final Entity target, final CallbackInfo ci) {
        // Only server players go through the attack hooks; a client-side call to attack skips both
        // of them.
        if ((Object) this instanceof ServerPlayer player) {
            SpellMeleeContext.captureSprint(player);
            GritThoseTeeth.beforeMeleeDamage(player);
        }
    }

    /**
     * No side check is made here, so the damping runs at the end of every player tick, on both the
     * client and the server.
     */
    @Inject(method = "tick()V", at = @At("TAIL"))
    private void tavernBrawl$dampChannelVelocity(final CallbackInfo ci) {
        ChannelVelocityDamping.tick((Player) (Object) this);
    }
}
