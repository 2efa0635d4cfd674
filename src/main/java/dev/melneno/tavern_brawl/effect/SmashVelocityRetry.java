/*
 * Sets an entity's vertical velocity and re-asserts it on later ticks until the entity's actual
 * motion matches, for up to 20 retries. Both smash effects share this weakly keyed per-entity
 * state. apply() starts the attempt, tick() must be called every tick to confirm or retry, and
 * cancel() drops it. While hitstop is active, requests go into the hitstop's saved velocity and
 * use no retries.
 */
package dev.melneno.tavern_brawl.effect;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

final class SmashVelocityRetry {
	private static final int RETRY_TICKS = 20;
	private static final double MINIMUM_CONFIRMATION_SPEED = 0.01D;
	private static final Map<LivingEntity, PendingVelocity> PENDING = new WeakHashMap<>();

	private SmashVelocityRetry() {
	}

	static void apply(LivingEntity entity, double verticalVelocity) {
		// The hitstop hand-off runs on either side. Pending state is kept only on the server.
		if (HitstopCompatibility.preserveForRelease(entity, verticalVelocity)) {
			if (!entity.level().isClientSide()) {
				PENDING.put(entity, new PendingVelocity(verticalVelocity, RETRY_TICKS, entity.tickCount));
			}
			return;
		}
		if (entity.level().isClientSide()) {
			return;
		}
		assertVelocity(entity, verticalVelocity);
		PENDING.put(entity, new PendingVelocity(verticalVelocity, RETRY_TICKS, entity.tickCount));
	}

	static void tick(LivingEntity entity) {
		if (entity.level().isClientSide()) {
			return;
		}
		PendingVelocity pending = PENDING.get(entity);
		// Skips calls on the same tick as the last assertion, so the entity moves at least once
		// before being checked.
		if (pending == null || entity.tickCount <= pending.lastAssertionAge()) {
			return;
		}
		if (HitstopCompatibility.preserveForRelease(entity, pending.verticalVelocity())) {
			// Hitstop refreshes the stored velocity and timestamp but leaves the retry count
			// unchanged.
			PENDING.put(entity, new PendingVelocity(pending.verticalVelocity(), pending.retriesRemaining(), entity.tickCount));
			return;
		}
		// Stops on confirmation or once all retries are used. With 20 retries, that allows up to
		// 21 assertions in total, the first one included.
		if (isConfirmed(entity.getDeltaMovement().y, pending.verticalVelocity()) || pending.retriesRemaining() <= 0) {
			PENDING.remove(entity);
			return;
		}
		assertVelocity(entity, pending.verticalVelocity());
		PENDING.put(entity, new PendingVelocity(pending.verticalVelocity(), pending.retriesRemaining() - 1, entity.tickCount));
	}

	static void cancel(LivingEntity entity) {
		PENDING.remove(entity);
	}

	private static boolean isConfirmed(double actual, double requested) {
		if (requested == 0.0D) {
			return Math.abs(actual) <= MINIMUM_CONFIRMATION_SPEED;
		}
		// Needs the right sign and at least the smaller of 75% of the target and the target minus
		// 0.12, but never less than 0.01. For 1.0 that is min(0.75, 0.88) = 0.75; for 0.1 it is
		// max(0.01, min(0.075, 0)) = 0.01.
		double requiredMagnitude = Math.max(
				MINIMUM_CONFIRMATION_SPEED,
				Math.min(Math.abs(requested) * 0.75D, Math.max(0.0D, Math.abs(requested) - 0.12D))
		);
		return Math.signum(actual) == Math.signum(requested) && Math.abs(actual) >= requiredMagnitude;
	}

	private static void assertVelocity(LivingEntity entity, double verticalVelocity) {
		Vec3 current = entity.getDeltaMovement();
		entity.setDeltaMovement(current.x, verticalVelocity, current.z);
		entity.hurtMarked = true;
		entity.hasImpulse = true;
	}

	private record PendingVelocity(double verticalVelocity, int retriesRemaining, int lastAssertionAge) {
	}
}
