// Stand-in for Spell Engine's spell melee delivery: the caster attacks each target by id.
package net.spell_engine.internals.delivery.melee;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class Melee {
    public static void performAttackAgainstTargets(ServerPlayer player, AttackContext context, int[] targetIds) {
        for (int id : targetIds) {
            Entity target = player.level().getEntity(id);
            if (target != null) {
                player.attack(target);
            }
        }
    }

    public record AttackContext(ResourceLocation spellId) {
    }
}
