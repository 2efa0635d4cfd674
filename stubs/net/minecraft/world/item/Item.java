// Stand-in for Minecraft's Item: the attribute modifiers it gives in its slot.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class Item {
    private final List<Map.Entry<Holder<Attribute>, AttributeModifier>> modifiers;

    public Item(Properties properties) {
        this.modifiers = List.copyOf(properties.modifiers);
    }

    public List<Map.Entry<Holder<Attribute>, AttributeModifier>> modifiers() {
        return modifiers;
    }

    public EquipmentSlot slot() {
        return EquipmentSlot.MAINHAND;
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
    }

    public static class Properties {
        private final List<Map.Entry<Holder<Attribute>, AttributeModifier>> modifiers = new ArrayList<>();

        public Properties attribute(Holder<Attribute> attribute, AttributeModifier modifier) {
            modifiers.add(Map.entry(attribute, modifier));
            return this;
        }
    }
}
