/*
 * Mob effect that launches an entity upward at the configured velocity when it starts, then
 * retries that velocity each tick through SmashVelocityRetry until it is confirmed or the retries
 * run out.
 */
package dev.melneno.tavern_brawl.effect;

import dev.melneno.tavern_brawl.config.TavernBrawlConfig;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public final class UpSmashStatusEffect extends MobEffect {
	public UpSmashStatusEffect() {
		super(MobEffectCategory.NEUTRAL, 0xF2C14E);
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		// Runs on both sides; SmashVelocityRetry does only its hitstop hand-off on the client.
		SmashVelocityRetry.apply(entity, TavernBrawlConfig.values().up_smash_velocity);
		super.onEffectStarted(entity, amplifier);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		SmashVelocityRetry.tick(entity);
		return true;
	}
}
