/*
 * Beneficial mob effect with its own colour; its attack damage bonus is attached during
 * registration.
 */
package dev.melneno.tavern_brawl.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class GritDamageStatusEffect extends MobEffect {
	public GritDamageStatusEffect() {
		super(MobEffectCategory.BENEFICIAL, 0xA96A43);
	}
}
