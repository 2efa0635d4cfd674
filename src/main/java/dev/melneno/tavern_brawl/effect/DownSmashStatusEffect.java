/*
 * Mob effect that drives an entity downward and then bounces it up on landing. On the server, its
 * start stores the configured downward speed and pushes that velocity through SmashVelocityRetry.
 * Each tick it keeps retrying and records the fastest fall seen. tickAfterMovement must be called
 * from outside after movement; on ground contact outside hitstop, it converts the recorded speed
 * into an upward bounce and removes the effect.
 */
package dev.melneno.tavern_brawl.effect;

import dev.melneno.tavern_brawl.config.TavernBrawlConfig;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public final class DownSmashStatusEffect extends MobEffect {
	/**
	 * Weakly keyed per-entity peak downward speed. An entity that is no longer referenced
	 * elsewhere does not keep its entry alive.
	 */
	private final Map<LivingEntity, Double> downwardSpeeds = new WeakHashMap<>();

	public DownSmashStatusEffect() {
		super(MobEffectCategory.NEUTRAL, 0x6B4E9B);
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		if (!entity.level().isClientSide()) {
			double downwardSpeed = TavernBrawlConfig.values().down_smash_velocity;
			this.downwardSpeeds.put(entity, downwardSpeed);
			SmashVelocityRetry.apply(entity, -downwardSpeed);
		}
		super.onEffectStarted(entity, amplifier);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		if (entity.level().isClientSide()) {
			return true;
		}
		SmashVelocityRetry.tick(entity);
		double verticalVelocity = entity.getDeltaMovement().y;
		if (verticalVelocity < 0.0D) {
			// Keeps the larger of the stored and current fall speed. A 1.5 start that later falls
			// at 2.0 stores 2.0.
			this.downwardSpeeds.merge(entity, -verticalVelocity, Math::max);
		}
		return true;
	}

	public void tickAfterMovement(LivingEntity entity) {
		// Landing is ignored while hitstop is active, so a frozen entity does not bounce
		// mid-freeze.
		if (!entity.level().isClientSide()
				&& !HitstopCompatibility.isActive(entity)
				&& entity.onGround()
				&& entity.hasEffect(TavernBrawlEffects.DOWN_SMASH)) {
			double verticalVelocity = entity.getDeltaMovement().y;
			Double storedSpeed = this.downwardSpeeds.remove(entity);
			// Without a stored speed, the current fall speed is used; upward motion counts as
			// zero. A zero result falls back to the configured value.
			double downwardSpeed = storedSpeed == null ? Math.max(0.0D, -verticalVelocity) : storedSpeed;
			if (downwardSpeed == 0.0D) {
				downwardSpeed = TavernBrawlConfig.values().down_smash_velocity;
			}
			Vec3 velocity = entity.getDeltaMovement();
			// Bounce equals speed times coefficient: 2.0 × 0.6 gives 0.9 × … namely 1.2 upward.
			entity.setDeltaMovement(velocity.x, downwardSpeed * TavernBrawlConfig.values().down_smash_bounce_coefficient, velocity.z);
			// These flags mark the new velocity to be pushed to the client as an impulse.
			entity.hurtMarked = true;
			entity.hasImpulse = true;
			// Clearing fall distance keeps the slam from dealing fall damage on this landing.
			entity.fallDistance = 0.0F;
			// The pending downward retry is cancelled so it cannot override the bounce.
			SmashVelocityRetry.cancel(entity);
			entity.removeEffect(TavernBrawlEffects.DOWN_SMASH);
		}
	}
}
