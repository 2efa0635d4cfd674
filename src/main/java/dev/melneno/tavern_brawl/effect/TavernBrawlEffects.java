/*
 * Registers the mod's four mob effects in the built-in registry and exposes their holders. The
 * holders stay null until register() runs, so register() must run before other code reads them.
 * The grit damage and overextend effects carry attribute modifiers; the two smash effects move
 * entities through their own tick logic.
 */
package dev.melneno.tavern_brawl.effect;

import dev.melneno.tavern_brawl.attribute.TavernBrawlAttributes;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class TavernBrawlEffects {
	public static final ResourceLocation GRIT_DAMAGE_ID = ResourceLocation.fromNamespaceAndPath("tavern_brawl", "grit_damage");
	public static final ResourceLocation UP_SMASH_ID = ResourceLocation.fromNamespaceAndPath("tavern_brawl", "up_smash");
	public static final ResourceLocation DOWN_SMASH_ID = ResourceLocation.fromNamespaceAndPath("tavern_brawl", "down_smash");
	public static final ResourceLocation OVEREXTEND_ID = ResourceLocation.fromNamespaceAndPath("tavern_brawl", "overextend");
	public static Holder.Reference<MobEffect> GRIT_DAMAGE;
	public static Holder.Reference<MobEffect> UP_SMASH;
	public static Holder.Reference<MobEffect> DOWN_SMASH;
	public static Holder.Reference<MobEffect> OVEREXTEND;

	private TavernBrawlEffects() {
	}

	public static void register() {
		// Uses GRIT_DAMAGE as a marker, so repeated calls do nothing instead of registering twice.
		if (GRIT_DAMAGE != null) {
			return;
		}
		GRIT_DAMAGE = Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, GRIT_DAMAGE_ID, new GritDamageStatusEffect()
				.addAttributeModifier(Attributes.ATTACK_DAMAGE, GRIT_DAMAGE_ID, 2.0D, AttributeModifier.Operation.ADD_VALUE));
		UP_SMASH = Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, UP_SMASH_ID, new UpSmashStatusEffect());
		DOWN_SMASH = Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, DOWN_SMASH_ID, new DownSmashStatusEffect());
		// At amplifier 0, this gives +1 max grit and multiplies the final grit recharge speed by
		// 1.5 (a base of 1.0 becomes 1.5).
		OVEREXTEND = Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, OVEREXTEND_ID, new OverextendStatusEffect()
				.addAttributeModifier(TavernBrawlAttributes.MAX_GRIT, ResourceLocation.fromNamespaceAndPath("tavern_brawl", "overextend_max_grit"), 1.0D, AttributeModifier.Operation.ADD_VALUE)
				.addAttributeModifier(TavernBrawlAttributes.GRIT_RECHARGE_SPEED, ResourceLocation.fromNamespaceAndPath("tavern_brawl", "overextend_recharge_speed"), 0.5D, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
	}
}
