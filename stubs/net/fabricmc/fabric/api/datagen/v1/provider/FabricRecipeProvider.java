// Stand-in for Fabric API's FabricRecipeProvider: writes each recipe and its unlock advancement as JSON.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.recipes.RecipeProvider;

public abstract class FabricRecipeProvider extends RecipeProvider {
    private final FabricDataOutput output;

    /**
     * registriesFuture is dropped here, while Fabric API hands it on to the recipe provider.
     */
    public FabricRecipeProvider(FabricDataOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture) {
        this.output = output;
    }

    @Override
    public void run() throws IOException {
        try {
            buildRecipes((id, recipe, advancement) -> {
                Path data = output.getOutputFolder().resolve("data").resolve(id.namespace());
                try {
                    DataProvider.saveStable(recipe, data.resolve("recipe/" + id.path() + ".json"));
                    // Advancements go straight under advancement/recipes, without the category
                    // folder the game adds.
                    DataProvider.saveStable(advancement, data.resolve("advancement/recipes/" + id.path() + ".json"));
                } catch (IOException failure) {
                    throw new UncheckedIOException(failure);
                }
            });
        } catch (UncheckedIOException failure) {
            throw failure.getCause();
        }
    }
}
