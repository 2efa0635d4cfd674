// Stand-in for Spell Engine's spell registry: each spell is read from data/<ns>/spell/<name>.json when first asked for.
package net.spell_engine.api.spell.registry;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.spell_engine.api.spell.Spell;

public final class SpellRegistry {
    public static final Registry<Spell> SPELLS = new Registry<>(ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("spell_engine", "spell")));

    private SpellRegistry() {
    }

    public static Holder.Reference<Spell> get(ResourceLocation id) {
        var known = SPELLS.getHolder(id);
        if (known.isPresent()) {
            return known.get();
        }
        try (InputStream in = ClassLoader.getSystemResourceAsStream("data/" + id.namespace() + "/spell/" + id.path() + ".json")) {
            return in == null ? null : Registry.registerForHolder(SPELLS, id,
                    new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Spell.class));
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
    }
}
