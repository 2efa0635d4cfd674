// Stand-in for Spell Engine's rpg_series Weapon: entries, and their items made from the config.
package net.spell_engine.rpg_series.item;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.spell_engine.api.spell.container.SpellContainer;
import net.spell_engine.internals.container.SpellContainerSource;
import net.spell_engine.rpg_series.config.WeaponConfig;

public final class Weapon {
    private static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.withDefaultNamespace("base_attack_damage");

    private Weapon() {
    }

    public static void register(Map<String, WeaponConfig> configs, List<Entry> entries, ResourceKey<CreativeModeTab> tabKey) {
        for (Entry entry : entries) {
            WeaponConfig config = configs.computeIfAbsent(entry.name(), name -> entry.defaults());
            var properties = new Item.Properties().attribute(Attributes.ATTACK_DAMAGE,
                    new AttributeModifier(BASE_ATTACK_DAMAGE_ID, config.attack_damage, AttributeModifier.Operation.ADD_VALUE));
            entry.item = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(entry.namespace, entry.name), new Item(properties));
            if (entry.spellContainer != null) {
                SpellContainerSource.attach(entry.item, entry.spellContainer);
            }
            CreativeModeTab.addToTab(tabKey.location(), entry.item);
        }
    }

    public static final class Entry {
        private final String namespace;
        private final String name;
        private final WeaponConfig defaults;
        private SpellContainer spellContainer;
        private Item item;

        public Entry(String namespace, String name, WeaponConfig defaults) {
            this.namespace = namespace;
            this.name = name;
            this.defaults = defaults;
        }

        public Entry translatedName(String translatedName) {
            return this;
        }

        public Entry spellContainer(SpellContainer spellContainer) {
            this.spellContainer = spellContainer;
            return this;
        }

        public String name() {
            return name;
        }

        public WeaponConfig defaults() {
            return defaults;
        }

        public Item item() {
            return item;
        }
    }
}
