// Stand-in for Spell Engine's combat events.
package net.spell_engine.api.event;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public final class CombatEvents {
    public static final Event<PlayerMeleeAttack> PLAYER_MELEE_ATTACK = new Event<>(listeners -> args -> listeners.forEach(listener -> listener.onPlayerMeleeAttack(args)));

    private CombatEvents() {
    }

    @FunctionalInterface
    public interface PlayerMeleeAttack {
        void onPlayerMeleeAttack(Args args);

        record Args(Player player, Entity target) {
        }
    }
}
