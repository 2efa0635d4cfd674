// Stand-in for Spell Engine's sounds.
package net.spell_engine.fx;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class SpellEngineSounds {
    public static final Entry SPELL_COOLDOWN_IMPACT = new Entry(new SoundEvent(ResourceLocation.fromNamespaceAndPath("spell_engine", "spell_cooldown_impact")));

    private SpellEngineSounds() {
    }

    public record Entry(SoundEvent soundEvent) {
    }
}
