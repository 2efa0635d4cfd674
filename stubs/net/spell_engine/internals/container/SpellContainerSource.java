// Stand-in for Spell Engine's SpellContainerSource: the spells an entity gets from what it holds and wears.
package net.spell_engine.internals.container;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.container.SpellContainer;
import net.spell_engine.api.spell.registry.SpellRegistry;

public final class SpellContainerSource {
    private static final Map<Item, SpellContainer> CONTAINERS = new HashMap<>();

    private SpellContainerSource() {
    }

    public static void attach(Item item, SpellContainer container) {
        CONTAINERS.put(item, container);
    }

    public static List<Holder.Reference<Spell>> passiveSpellsOf(LivingEntity entity) {
        return Arrays.stream(EquipmentSlot.values())
                .map(entity::getItemBySlot)
                .filter(stack -> !stack.isEmpty() && CONTAINERS.containsKey(stack.getItem()))
                .flatMap(stack -> CONTAINERS.get(stack.getItem()).spellIds().stream())
                .map(SpellRegistry::get)
                .filter(Objects::nonNull)
                .filter(spell -> "passive".equals(spell.value().type))
                .toList();
    }
}
