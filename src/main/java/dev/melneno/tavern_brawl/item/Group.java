/*
 * Holds the mod's creative tab id and its key in the creative tab registry; TAVERNBRAWL, the tab
 * itself, is not assigned here.
 */
package dev.melneno.tavern_brawl.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;

public class Group {
    public static ResourceLocation ID = ResourceLocation.fromNamespaceAndPath(
            "tavern_brawl", "generic");
    public static ResourceKey<CreativeModeTab> KEY = ResourceKey.create(BuiltInRegistries.CREATIVE_MODE_TAB.key(), ID);
    public static CreativeModeTab TAVERNBRAWL;
}
