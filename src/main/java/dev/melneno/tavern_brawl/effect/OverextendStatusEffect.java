/*
 * Beneficial mob effect whose start on a server-side player asks Overextend to refill that
 * player's grit. Its grit attribute modifiers are attached at registration.
 */
package dev.melneno.tavern_brawl.effect;

import dev.melneno.tavern_brawl.spell.brawler.Overextend;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public final class OverextendStatusEffect extends MobEffect {
	public OverextendStatusEffect() {
		super(MobEffectCategory.BENEFICIAL, 0xD99145);
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		// Other entities, and players on the client, receive only the attribute modifiers.
		if (entity instanceof ServerPlayer player) {
			Overextend.requestRefill(player);
		}
		super.onEffectStarted(entity, amplifier);
	}
}
