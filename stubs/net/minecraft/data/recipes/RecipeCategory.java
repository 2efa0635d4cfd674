// Stand-in for Minecraft's recipe book categories, with the crafting book tab each one shows in.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    COMBAT("equipment");

    private final String craftingCategory;

    RecipeCategory(String craftingCategory) {
        this.craftingCategory = craftingCategory;
    }

    public String craftingCategory() {
        return craftingCategory;
    }
}
