/*
 * Turns certain brawler spell outcomes into effects on the caster. An Overextend cast with any
 * action other than channel grants the Overextend effect for its fixed duration. A melee hit from
 * one of four smash spells, recognised through the spell melee context, queues a transfer. On the
 * server tick, each queued transfer reserves and commits one grit. If the commit succeeds, the
 * player gets an up-smash or down-smash effect.
 */
package dev.melneno.tavern_brawl.spell.brawler;

import dev.melneno.tavern_brawl.api.grit.GritManager;
import dev.melneno.tavern_brawl.effect.TavernBrawlEffects;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.spell_engine.api.event.CombatEvents;
import net.spell_engine.api.spell.event.SpellEvents;
import net.spell_engine.internals.casting.SpellCast;

public final class BrawlerSpellEvents {
    private static final ResourceLocation RISING_UPPERCUT = ResourceLocation.fromNamespaceAndPath("tavern_brawl", "rising_uppercut");
    private static final ResourceLocation DUNK = ResourceLocation.fromNamespaceAndPath("tavern_brawl", "dunk");
    private static final ResourceLocation SLOBBERKNOCKER = ResourceLocation.fromNamespaceAndPath("tavern_brawl", "slobberknocker");
    private static final ResourceLocation PUMMEL = ResourceLocation.fromNamespaceAndPath("tavern_brawl", "pummel");
    /**
     * Melee callbacks fill this shared list and tick drains it. Each qualifying hit adds its own
     * entry, so two hits in one tick try to spend two grit.
     */
    private static final List<PendingTransfer> PENDING_TRANSFERS = new ArrayList<>();

    private BrawlerSpellEvents() {
    }

    public static void register() {
        SpellEvents.SPELL_CAST.register(args -> {
            // orElseThrow throws if the cast spell has no registry key. Channel actions are
            // skipped, so only the other cast actions grant the effect.
            if (args.caster() instanceof ServerPlayer player && args.spell().unwrapKey().orElseThrow().location().equals(Overextend.SPELL_ID) && args.action() != SpellCast.Action.CHANNEL) {
                // The effect is created with amplifier 0, not ambient, with particles and icon
                // shown.
                player.addEffect(new MobEffectInstance(TavernBrawlEffects.OVEREXTEND, Overextend.DURATION_TICKS, 0, false, true, true));
            }
        });
        CombatEvents.PLAYER_MELEE_ATTACK.register(args -> {
            if (!(args.player() instanceof ServerPlayer player) || !(args.target() instanceof LivingEntity target)) {
                return;
            }
            // This is null unless the hit happens inside a spell melee started by this same
            // player.
            ResourceLocation spellId = SpellMeleeContext.spellId(player);
            SmashTransfer transfer = spellId == null ? null : transferFor(spellId);
            if (transfer == null) {
                return;
            }
            PENDING_TRANSFERS.add(new PendingTransfer(player, target, transfer));
        });
    }

    public static void tick() {
        if (PENDING_TRANSFERS.isEmpty()) {
            return;
        }
        // The list is copied and then cleared, so the loop works on a snapshot. Any entry added
        // during the loop lands in the emptied list and waits for the next tick.
        List<PendingTransfer> transfers = List.copyOf(PENDING_TRANSFERS);
        PENDING_TRANSFERS.clear();
        for (PendingTransfer pending : transfers) {
            ServerPlayer player = pending.player();
            SmashTransfer transfer = pending.transfer();
            // A transfer whose player or target has been removed is dropped without spending grit.
            if (player.isRemoved() || pending.target().isRemoved()) {
                continue;
            }
            // The reservation is empty when one grit cannot be reserved. The effect is applied
            // only if commit also returns true.
            GritManager.reserve(player, 1).ifPresent(reservation -> {
                if (reservation.commit(player)) {
                    player.addEffect(new MobEffectInstance(transfer.effect(), transfer.durationTicks(), 0, false, true, true));
                }
            });
        }
    }

    /**
     * Rising uppercut and slobberknocker give up-smash for 40 ticks. Dunk and pummel give
     * down-smash for 60 ticks. Any other id returns null, which the melee callback treats as no
     * transfer.
     */
    private static SmashTransfer transferFor(ResourceLocation spellId) {
        if (spellId.equals(RISING_UPPERCUT) || spellId.equals(SLOBBERKNOCKER)) {
            return new SmashTransfer(TavernBrawlEffects.UP_SMASH, 40);
        }
        if (spellId.equals(DUNK) || spellId.equals(PUMMEL)) {
            return new SmashTransfer(TavernBrawlEffects.DOWN_SMASH, 60);
        }
        return null;
    }

    private record SmashTransfer(Holder<MobEffect> effect, int durationTicks) {
    }

    private record PendingTransfer(ServerPlayer player, LivingEntity target, SmashTransfer transfer) {
    }
}
