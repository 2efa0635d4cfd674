// Stand-in for Minecraft's RecipeProvider: the shared helpers, writing the vanilla JSON shapes.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public abstract class RecipeProvider implements DataProvider {
    public abstract void buildRecipes(RecipeOutput output);

    public static String getHasName(Item item) {
        return "has_" + BuiltInRegistries.ITEM.getKey(item).getPath();
    }

    public static JsonObject has(Item item) {
        JsonObject predicate = new JsonObject();
        predicate.addProperty("items", item.toString());
        JsonArray items = new JsonArray();
        items.add(predicate);
        JsonObject conditions = new JsonObject();
        conditions.add("items", items);
        JsonObject criterion = new JsonObject();
        criterion.addProperty("trigger", "minecraft:inventory_changed");
        criterion.add("conditions", conditions);
        return criterion;
    }

    /**
     * category is ignored here, while the game uses it for the advancement folder.
     */
    public static void netheriteSmithing(RecipeOutput output, Item ingredient, RecipeCategory category, Item result) {
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", "minecraft:smithing_transform");
        recipe.add("addition", item(Items.NETHERITE_INGOT));
        recipe.add("base", item(ingredient));
        recipe.add("result", result(result));
        recipe.add("template", item(Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE));
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(result);
        id = ResourceLocation.fromNamespaceAndPath(id.namespace(), id.path() + "_smithing");
        output.accept(id, recipe, advancement(id, Map.of(getHasName(Items.NETHERITE_INGOT), has(Items.NETHERITE_INGOT))));
    }

    static JsonObject item(Item item) {
        JsonObject json = new JsonObject();
        json.addProperty("item", item.toString());
        return json;
    }

    static JsonObject result(Item item) {
        JsonObject json = new JsonObject();
        json.addProperty("count", 1);
        json.addProperty("id", item.toString());
        return json;
    }

    /**
     * Holds only the criteria passed in, while the game also adds a has_the_recipe criterion and a
     * requirements list.
     */
    static JsonObject advancement(ResourceLocation recipe, Map<String, JsonObject> criteria) {
        JsonObject json = new JsonObject();
        json.addProperty("parent", "minecraft:recipes/root");
        JsonObject criteriaJson = new JsonObject();
        criteria.forEach(criteriaJson::add);
        json.add("criteria", criteriaJson);
        JsonArray recipes = new JsonArray();
        recipes.add(recipe.toString());
        JsonObject rewards = new JsonObject();
        rewards.add("recipes", recipes);
        json.add("rewards", rewards);
        return json;
    }
}
