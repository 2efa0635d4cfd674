// Stand-in for Spell Engine's rpg_series weapon factories.
package net.spell_engine.rpg_series.item;

import java.util.function.Supplier;

import net.minecraft.world.item.crafting.Ingredient;
import net.spell_engine.rpg_series.config.WeaponConfig;

public final class Weapons {
    private static final float SWORD_BASE_DAMAGE = 3.0F;

    private Weapons() {
    }

    /**
     * The repair supplier is ignored in this stub; Spell Engine's sword uses it for repairs.
     */
    public static Weapon.Entry sword(String namespace, String name, Equipment.Tier tier, Supplier<Ingredient> repair) {
        return new Weapon.Entry(namespace, name, new WeaponConfig(SWORD_BASE_DAMAGE + tier.ordinal()));
    }
}
