// Stand-in for the armor API's renderer registry: the renderer of each armor item.
package net.rpg_foundation.armor_api.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

public final class ArmorRenderers {
    private static final Map<Item, GeoArmorRenderer> RENDERERS = new HashMap<>();

    private ArmorRenderers() {
    }

    public static void register(GeoArmorRenderer renderer, Item item) {
        RENDERERS.put(item, renderer);
    }

    public static GeoArmorRenderer get(Item item) {
        return RENDERERS.get(item);
    }
}
