// Stand-in for Minecraft's CreativeModeTab: a title, an icon read when shown, and the items put in it by key.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTab {
    private static final Map<ResourceLocation, List<Item>> CONTENTS = new HashMap<>();
    private final Supplier<ItemStack> icon;
    private final Component title;

    private CreativeModeTab(Supplier<ItemStack> icon, Component title) {
        this.icon = icon;
        this.title = title;
    }

    public static void addToTab(ResourceLocation tab, Item item) {
        CONTENTS.computeIfAbsent(tab, key -> new ArrayList<>()).add(item);
    }

    public Component getDisplayName() {
        return title;
    }

    public ItemStack getIconItem() {
        // The supplier runs on every call; Minecraft runs it once and keeps the stack.
        return icon.get();
    }

    public List<Item> getDisplayItems() {
        // Minecraft fills this list with stacks from the tab's item generator, not items from
        // addToTab.
        return CONTENTS.getOrDefault(BuiltInRegistries.CREATIVE_MODE_TAB.getKey(this), List.of());
    }

    public static final class Builder {
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        private Component title = Component.literal("");

        public Builder icon(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        public Builder title(Component title) {
            this.title = title;
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(icon, title);
        }
    }
}
