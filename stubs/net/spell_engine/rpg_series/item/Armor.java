// Stand-in for Spell Engine's rpg_series Armor: set entries, and their four pieces made from the config.
package net.spell_engine.rpg_series.item;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.spell_engine.rpg_series.config.ArmorSetConfig;
import net.spell_engine.rpg_series.config.AttributeModifier;

public final class Armor {
    private Armor() {
    }

    public static void register(Map<String, ArmorSetConfig> configs, List<Entry> entries, ResourceKey<CreativeModeTab> tabKey) {
        for (Entry entry : entries) {
            ArmorSetConfig config = configs.computeIfAbsent(entry.name(), name -> entry.defaults);
            entry.armorSet.head = piece(entry, ArmorItem.Type.HELMET, config.head, "_head", tabKey);
            entry.armorSet.chest = piece(entry, ArmorItem.Type.CHESTPLATE, config.chest, "_chest", tabKey);
            entry.armorSet.legs = piece(entry, ArmorItem.Type.LEGGINGS, config.legs, "_legs", tabKey);
            entry.armorSet.feet = piece(entry, ArmorItem.Type.BOOTS, config.feet, "_feet", tabKey);
        }
    }

    private static Item piece(Entry entry, ArmorItem.Type type, ArmorSetConfig.Piece config, String suffix,
                              ResourceKey<CreativeModeTab> tabKey) {
        var id = ResourceLocation.fromNamespaceAndPath(entry.id.namespace(), entry.id.path() + suffix);
        var properties = new Item.Properties();
        for (AttributeModifier modifier : config.attributes) {
            var attribute = BuiltInRegistries.ATTRIBUTE.getHolder(ResourceLocation.parse(modifier.attribute))
                    .orElseThrow(() -> new IllegalArgumentException("Unknown attribute " + modifier.attribute + " on " + id));
            properties.attribute(attribute, new net.minecraft.world.entity.ai.attributes.AttributeModifier(id, modifier.value, modifier.operation));
        }
        Item item = Registry.register(BuiltInRegistries.ITEM, id, entry.factory.create(entry.material, type, properties));
        CreativeModeTab.addToTab(tabKey.location(), item);
        return item;
    }

    public static class CustomItem extends ArmorItem {
        public CustomItem(Holder<ArmorMaterial> material, ArmorItem.Type type, Item.Properties settings) {
            super(material, type, settings);
        }
    }

    public static final class Set<A extends Item> {
        public A head;
        public A chest;
        public A legs;
        public A feet;

        public List<A> pieces() {
            return List.of(head, chest, legs, feet);
        }

        @FunctionalInterface
        public interface ItemFactory {
            Item create(Holder<ArmorMaterial> material, ArmorItem.Type type, Item.Properties settings);
        }
    }

    public static final class Entry {
        private final Holder<ArmorMaterial> material;
        private final ResourceLocation id;
        private final Set.ItemFactory factory;
        private final ArmorSetConfig defaults;
        private final Set<Item> armorSet = new Set<>();

        private Entry(Holder<ArmorMaterial> material, ResourceLocation id, Set.ItemFactory factory, ArmorSetConfig defaults) {
            this.material = material;
            this.id = id;
            this.factory = factory;
            this.defaults = defaults;
        }

        public static Entry create(Holder<ArmorMaterial> material, ResourceLocation id, int durability,
                                   Set.ItemFactory factory, ArmorSetConfig defaults, Equipment.LootProperties loot) {
            return new Entry(material, id, factory, defaults);
        }

        public String name() {
            return id.path();
        }

        public Set<Item> armorSet() {
            return armorSet;
        }
    }
}
