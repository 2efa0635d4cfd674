// Stand-in for Minecraft's ItemStack: one item, or none.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * Null item only, unlike Minecraft, which also checks air and count.
     */
    public boolean isEmpty() {
        return item == null;
    }

    public Item getItem() {
        return item;
    }

    public boolean is(TagKey<Item> tag) {
        return !isEmpty() && tag.values().contains(BuiltInRegistries.ITEM.getKey(item));
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : item.toString();
    }
}
