// Stand-in for Spell Engine's rpg_series data generation: item tags for armor pieces and weapons.
package net.spell_engine.rpg_series.datagen;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.spell_engine.rpg_series.item.Armor;
import net.spell_engine.rpg_series.item.Weapon;

public final class RPGSeriesDataGen {
    private RPGSeriesDataGen() {
    }

    public abstract static class ItemTagGenerator implements DataProvider {
        private final FabricDataOutput output;
        private final CompletableFuture<HolderLookup.Provider> registriesFuture;
        private final Map<ResourceLocation, JsonArray> tags = new LinkedHashMap<>();

        public ItemTagGenerator(FabricDataOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture) {
            this.output = output;
            this.registriesFuture = registriesFuture;
        }

        protected abstract void configure(HolderLookup.Provider wrapperLookup);

        public void generateArmorTags(List<Armor.Entry> entries) {
            for (Armor.Entry entry : entries) {
                add("head_armor", entry.armorSet().head);
                add("chest_armor", entry.armorSet().chest);
                add("leg_armor", entry.armorSet().legs);
                add("foot_armor", entry.armorSet().feet);
            }
        }

        public void generateWeaponTags(List<Weapon.Entry> entries) {
            entries.forEach(entry -> add("swords", entry.item()));
        }

        private void add(String vanillaTag, Item item) {
            tags.computeIfAbsent(ResourceLocation.withDefaultNamespace(vanillaTag), id -> new JsonArray()).add(item.toString());
        }

        /**
         * Runs synchronously here, while Minecraft's DataProvider.run takes a CachedOutput and
         * returns a future.
         */
        @Override
        public void run() throws IOException {
            configure(registriesFuture.join());
            for (var tag : tags.entrySet()) {
                JsonObject json = new JsonObject();
                json.addProperty("replace", false);
                json.add("values", tag.getValue());
                DataProvider.saveStable(json, output.getOutputFolder()
                        .resolve("data/" + tag.getKey().namespace() + "/tags/item/" + tag.getKey().path() + ".json"));
            }
        }
    }
}
