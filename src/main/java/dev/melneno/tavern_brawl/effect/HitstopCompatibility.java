/*
 * Optional bridge to an external hitstop API, found by class name through reflection. The lookup
 * runs once when this class loads. If the class is absent, every query reports inactive or
 * unhandled. During hitstop, velocity requests are written into the entity's saved hitstop
 * velocity, so they take effect when the freeze releases.
 */
package dev.melneno.tavern_brawl.effect;

import dev.melneno.tavern_brawl.TavernBrawl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

final class HitstopCompatibility {
	private static final String ACCESSOR_CLASS = "com.cleannrooster.visceral_combat.api.HitstopAccessor";
	private static final ReflectionApi API = loadApi();

	private HitstopCompatibility() {
	}

	static boolean isActive(LivingEntity entity) {
		return API != null && API.isActive(entity);
	}

	static boolean preserveForRelease(LivingEntity entity, double verticalVelocity) {
		return API != null && API.preserveForRelease(entity, verticalVelocity);
	}

	private static ReflectionApi loadApi() {
		try {
			// Passing false for initialize looks up the class without running its static
			// initializer.
			Class<?> accessor = Class.forName(ACCESSOR_CLASS, false, HitstopCompatibility.class.getClassLoader());
			return new ReflectionApi(
					accessor,
					accessor.getMethod("getHitstopTicks"),
					accessor.getMethod("getVelocityHitstop"),
					accessor.getMethod("setVelocityHitstop", Vec3.class)
			);
		} catch (ClassNotFoundException ignored) {
			// An absent class is the normal case when the other mod is not installed, so nothing
			// is logged.
			return null;
		} catch (ReflectiveOperationException exception) {
			// The class exists but a method signature does not match; this is logged once and the
			// bridge stays disabled.
			TavernBrawl.LOGGER.warn("Visceral Combat was found, but its hitstop API is incompatible", exception);
			return null;
		}
	}

	private record ReflectionApi(
			Class<?> accessor,
			Method getHitstopTicks,
			Method getVelocityHitstop,
			Method setVelocityHitstop
	) {
		private boolean isActive(LivingEntity entity) {
			// Entities that do not implement the accessor are never treated as in hitstop.
			if (!this.accessor.isInstance(entity)) {
				return false;
			}
			try {
				// Hitstop counts as active when ticks remain or a saved velocity is present.
				// Reflection failures report inactive.
				return (int) this.getHitstopTicks.invoke(entity) > 0 || this.getVelocityHitstop.invoke(entity) != null;
			} catch (IllegalAccessException | InvocationTargetException exception) {
				return false;
			}
		}

		/**
		 * Returns true only when the request was stored for release. The caller then skips setting
		 * live velocity.
		 */
		private boolean preserveForRelease(LivingEntity entity, double verticalVelocity) {
			if (!this.isActive(entity)) {
				return false;
			}
			try {
				Vec3 saved = (Vec3) this.getVelocityHitstop.invoke(entity);
				Vec3 live = entity.getDeltaMovement();
				Vec3 base = saved == null ? live : saved;
				double savedHorizontalSq = base.x * base.x + base.z * base.z;
				double liveHorizontalSq = live.x * live.x + live.z * live.z;
				// Keeps whichever horizontal motion is stronger, live or saved. Saved (0.3, z 0)
				// against live (0, z 0.1) compares 0.09 with 0.01 and keeps 0.3 and 0. The
				// vertical part is always the requested value.
				double horizontalX = liveHorizontalSq > savedHorizontalSq ? live.x : base.x;
				double horizontalZ = liveHorizontalSq > savedHorizontalSq ? live.z : base.z;
				this.setVelocityHitstop.invoke(entity, new Vec3(horizontalX, verticalVelocity, horizontalZ));
				return true;
			} catch (IllegalAccessException | InvocationTargetException exception) {
				return false;
			}
		}
	}
}
