/*
 * Keeps a per-thread record of the spell melee attack in progress. begin sets it and end clears
 * it, around the spell library's attack routine. Queries return the spell id or sprint flag only
 * for the player who started the attack, compared by identity; otherwise they return null or
 * false.
 */
package dev.melneno.tavern_brawl.spell.brawler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.spell_engine.internals.delivery.melee.Melee;

public final class SpellMeleeContext {
    /**
     * ThreadLocal keeps an attack on one thread from seeing another thread's context.
     */
    private static final ThreadLocal<Active> ACTIVE = new ThreadLocal<>();

    private SpellMeleeContext() {
    }

    public static void begin(ServerPlayer player, Melee.AttackContext context) {
        ACTIVE.set(new Active(player, context.spellId()));
    }

    public static void captureSprint(ServerPlayer player) {
        Active active = ACTIVE.get();
        if (active != null && active.player == player) {
            // Sprint state is taken when captureSprint runs, not at begin, so it reflects that
            // moment.
            active.sprinting = player.isSprinting();
        }
    }

    public static ResourceLocation spellId(ServerPlayer player) {
        Active active = ACTIVE.get();
        return active != null && active.player == player ? active.spellId : null;
    }

    public static boolean wasSprinting(ServerPlayer player) {
        Active active = ACTIVE.get();
        return active != null && active.player == player && active.sprinting;
    }

    public static void end() {
        ACTIVE.remove();
    }

    private static final class Active {
        private final ServerPlayer player;
        private final ResourceLocation spellId;
        /**
         * This is the only mutable field, and it stays false until captureSprint records a value.
         */
        private boolean sprinting;

        private Active(ServerPlayer player, ResourceLocation spellId) {
            this.player = player;
            this.spellId = spellId;
        }
    }
}
