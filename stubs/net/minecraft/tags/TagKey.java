// Stand-in for Minecraft's TagKey; members load from data/<ns>/tags/<registry>/<path>.json on the class path.
package net.minecraft.tags;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> LOADED = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /**
     * Read once, as the game loads tags when it starts.
     */
    public Set<ResourceLocation> values() {
        // Cached on first call and never reloaded; Minecraft rebinds tags on each data reload.
        return LOADED.computeIfAbsent(this, TagKey::load);
    }

    private static Set<ResourceLocation> load(TagKey<?> tag) {
        ResourceLocation location = tag.location();
        Set<ResourceLocation> values = new HashSet<>();
        String file = "data/" + location.namespace() + "/tags/" + tag.registry().location().path() + "/" + location.path() + ".json";
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources(file))) {
                try (InputStream in = url.openStream()) {
                    // Each entry is taken as a plain id; Minecraft also accepts #tag references
                    // and {id, required} objects, and honours the replace flag, which this stub
                    // ignores.
                    JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                            .getAsJsonArray("values").forEach(value -> values.add(ResourceLocation.parse(value.getAsString())));
                }
            }
        } catch (IOException failure) {
            throw new IllegalStateException("Could not read " + file, failure);
        }
        return values;
    }
}
