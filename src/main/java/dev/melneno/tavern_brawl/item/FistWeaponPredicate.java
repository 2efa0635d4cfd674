/*
 * Treats an empty hand, or any stack in the fist_weapon item tag, as a fist weapon.
 */
package dev.melneno.tavern_brawl.item;

import net.minecraft.world.item.ItemStack;

public final class FistWeaponPredicate {
    private FistWeaponPredicate() {
    }

    public static boolean test(ItemStack stack) {
        return stack.isEmpty() || stack.is(TavernBrawlItemTags.FIST_WEAPON);
    }
}
