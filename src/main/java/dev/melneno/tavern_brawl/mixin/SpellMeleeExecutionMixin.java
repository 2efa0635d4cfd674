/*
 * Brackets the spell library's melee attack routine with a per-call context. At the start of the
 * routine the attacking player and the spell id from the attack context are recorded. When the
 * routine returns, the record is cleared. Code that runs while the attack is in progress can
 * therefore ask which spell caused the hit.
 */
package dev.melneno.tavern_brawl.mixin;

import dev.melneno.tavern_brawl.spell.brawler.SpellMeleeContext;

import net.minecraft.server.level.ServerPlayer;
import net.spell_engine.internals.delivery.melee.Melee;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Melee.class)
public abstract class SpellMeleeExecutionMixin {
    /**
     * Remapping is off because the target method and its descriptor are kept exactly as written
     * here.
     */
    @Inject(
            method = "performAttackAgainstTargets(Lnet/minecraft/server/level/ServerPlayer;Lnet/spell_engine/internals/delivery/melee/Melee$AttackContext;[I)V",
            at = @At("HEAD"),
            remap = false)
    private static void tavernBrawl$beginSpellMelee(
            ServerPlayer player,
            Melee.AttackContext context,
            int[] targetIds,
            CallbackInfo ci) {
        SpellMeleeContext.begin(player, context);
    }

    @Inject(
            method = "performAttackAgainstTargets(Lnet/minecraft/server/level/ServerPlayer;Lnet/spell_engine/internals/delivery/melee/Melee$AttackContext;[I)V",
            at = @At("RETURN"),
            remap = false)
    private static void tavernBrawl$endSpellMelee(
            ServerPlayer player,
            Melee.AttackContext context,
            int[] targetIds,
            CallbackInfo ci) {
        // Clearing at return stops a later melee hit on the same thread, one not driven by a
        // spell, from seeing this spell's id.
        SpellMeleeContext.end();
    }
}
