// Stand-in for Spell Engine's SpellContainers.
package net.spell_engine.api.spell.container;

import java.util.List;

public final class SpellContainers {
    private SpellContainers() {
    }

    public static SpellContainer forMeleeWeapon() {
        return new SpellContainer(List.of());
    }
}
