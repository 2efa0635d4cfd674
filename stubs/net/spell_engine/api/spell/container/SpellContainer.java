// Stand-in for Spell Engine's SpellContainer: the spells an item gives.
package net.spell_engine.api.spell.container;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public record SpellContainer(List<ResourceLocation> spellIds) {
    public SpellContainer withSpellId(ResourceLocation id) {
        return withSpellIds(List.of(id));
    }

    public SpellContainer withSpellIds(List<ResourceLocation> ids) {
        List<ResourceLocation> all = new ArrayList<>(spellIds);
        all.addAll(ids);
        return new SpellContainer(List.copyOf(all));
    }
}
