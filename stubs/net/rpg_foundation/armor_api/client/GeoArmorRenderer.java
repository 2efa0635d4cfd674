// Stand-in for the armor API's GeckoLib renderer: loads its model and texture, and draws nothing.
package net.rpg_foundation.armor_api.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import net.minecraft.resources.ResourceLocation;

public record GeoArmorRenderer(ResourceLocation model, ResourceLocation texture) {
    public static GeoArmorRenderer of(ResourceLocation model, ResourceLocation texture) {
        for (ResourceLocation resource : new ResourceLocation[] {model, texture}) {
            try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + resource.namespace() + "/" + resource.path())) {
                if (in == null) {
                    throw new IllegalStateException("Missing resource " + resource);
                }
            } catch (IOException failure) {
                throw new UncheckedIOException(failure);
            }
        }
        return new GeoArmorRenderer(model, texture);
    }
}
