// Stand-in for Spell Engine's rpg_series attribute modifier config: an attribute id, a value and how it applies.
package net.spell_engine.rpg_series.config;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;

public class AttributeModifier {
    public String attribute;
    public float value;
    public Operation operation;

    public static AttributeModifier bonus(ResourceLocation attribute, float value) {
        return of(attribute, value, Operation.ADD_VALUE);
    }

    public static AttributeModifier multiply(ResourceLocation attribute, float value) {
        return of(attribute, value, Operation.ADD_MULTIPLIED_BASE);
    }

    private static AttributeModifier of(ResourceLocation attribute, float value, Operation operation) {
        AttributeModifier modifier = new AttributeModifier();
        modifier.attribute = attribute.toString();
        modifier.value = value;
        modifier.operation = operation;
        return modifier;
    }
}
