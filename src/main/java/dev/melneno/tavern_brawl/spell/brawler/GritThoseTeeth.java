/*
 * Before a melee hit, sets the grit damage effect from the player's current grit. This happens
 * only while the player holds a fist weapon and has the Grit Those Teeth passive; otherwise any
 * existing grit damage effect is removed.
 */
package dev.melneno.tavern_brawl.spell.brawler;

import dev.melneno.tavern_brawl.api.grit.GritManager;
import dev.melneno.tavern_brawl.effect.TavernBrawlEffects;
import dev.melneno.tavern_brawl.item.TavernBrawlItemTags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.spell_engine.internals.container.SpellContainerSource;

public final class GritThoseTeeth {
    public static final ResourceLocation SPELL_ID = ResourceLocation.fromNamespaceAndPath("tavern_brawl", "grit_those_teeth");
    private static final int DURATION_TICKS = 40;

    private GritThoseTeeth() {
    }

    public static void beforeMeleeDamage(ServerPlayer player) {
        if (!player.getMainHandItem().is(TavernBrawlItemTags.FIST_WEAPON) || !hasPassive(player)) {
            player.removeEffect(TavernBrawlEffects.GRIT_DAMAGE);
            return;
        }
        int stacks = GritManager.view(player).current();
        // The old instance is removed first, so the new one replaces it instead of being merged
        // with an existing longer or stronger effect.
        player.removeEffect(TavernBrawlEffects.GRIT_DAMAGE);
        if (stacks > 0) {
            // The amplifier is stacks minus one, so 3 grit gives amplifier 2 (level III), and 0
            // grit leaves no effect. The effect is ambient, with no particles and no icon.
            player.addEffect(new MobEffectInstance(TavernBrawlEffects.GRIT_DAMAGE, DURATION_TICKS, stacks - 1, true, false, false));
        }
    }

    private static boolean hasPassive(ServerPlayer player) {
        // Passive entries without a registry key never match.
        return SpellContainerSource.passiveSpellsOf(player).stream()
                .anyMatch(entry -> entry.unwrapKey().map(key -> key.location().equals(SPELL_ID)).orElse(false));
    }
}
