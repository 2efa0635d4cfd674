/*
 * Reads the player's active spell cast process each time tick is called. For a cast of a listed
 * spell that started fewer than DAMPING_TICKS ago, it multiplies velocity by the configured
 * retention. On the server it also flags the player so that the reduced velocity is sent to the
 * client.
 */
package dev.melneno.tavern_brawl.spell.brawler;

import dev.melneno.tavern_brawl.config.TavernBrawlConfig;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.spell_engine.internals.casting.SpellCast;
import net.spell_engine.internals.casting.SpellCasterEntity;

// Scales the player's velocity down each tick during the first ticks of channeling the listed spells.
public final class ChannelVelocityDamping {
    /**
     * With a retention of 0.5, ten damped ticks shrink the starting speed to about 0.1% (0.5^10 ≈
     * 0.001), ignoring any other velocity changes.
     */
    private static final int DAMPING_TICKS = 10;

    private static final Set<ResourceLocation> SPELLS = Set.of(
            ResourceLocation.fromNamespaceAndPath("tavern_brawl", "charge_punch"),
            ResourceLocation.fromNamespaceAndPath("tavern_brawl", "dunk"),
            ResourceLocation.fromNamespaceAndPath("tavern_brawl", "pummel"));

    private ChannelVelocityDamping() {
    }

    public static void tick(Player player) {
        if (!(player instanceof SpellCasterEntity caster)) {
            return;
        }
        SpellCast.Process process = caster.getSpellCastProcess();
        if (process == null || !SPELLS.contains(process.id())) {
            return;
        }
        // Elapsed ticks are measured against world game time, so damping continues while elapsed
        // is 0 through 9.
        int elapsedTicks = process.spellCastTicksSoFar(player.level().getGameTime());
        if (elapsedTicks >= DAMPING_TICKS) {
            return;
        }

        double retention = TavernBrawlConfig.values().channel_velocity_retention_per_tick;
        player.setDeltaMovement(player.getDeltaMovement().scale(retention));

        if (!player.level().isClientSide()) {
            // hurtMarked makes the server push the changed velocity to the player's client.
            player.hurtMarked = true;
        }
    }
}
