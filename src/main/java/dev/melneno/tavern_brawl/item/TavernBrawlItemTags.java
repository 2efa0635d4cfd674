/*
 * Declares the tavern_brawl:fist_weapon item tag key; tag data decides which items belong, and
 * FistWeaponPredicate tests stacks against it.
 */
package dev.melneno.tavern_brawl.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class TavernBrawlItemTags {
    public static final TagKey<Item> FIST_WEAPON = TagKey.create(Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("tavern_brawl", "fist_weapon"));

    private TavernBrawlItemTags() {
    }
}
