/*
 * Armor item class for the ruffian sets; it adds no behavior and passes the material, slot type
 * and properties straight to Spell Engine's custom armor item.
 */
package dev.melneno.tavern_brawl.item;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.spell_engine.rpg_series.item.Armor;

public final class RuffianArmorItem extends Armor.CustomItem {
    public RuffianArmorItem(Holder<ArmorMaterial> material, ArmorItem.Type type, Item.Properties settings) {
        super(material, type, settings);
    }
}
