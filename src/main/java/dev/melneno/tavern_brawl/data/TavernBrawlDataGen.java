/*
 * Data generation entry point that emits item tags and crafting and smithing recipes for the
 * gauntlets and the Ruffian armor set. initialize() adds two providers to one pack. The tag
 * provider hands the armor and weapon entry lists to the inherited RPG-series tag helpers. The
 * recipe provider builds shaped recipes for the base tiers and netherite smithing upgrades for the
 * top tier.
 */
package dev.melneno.tavern_brawl.data;

import dev.melneno.tavern_brawl.item.TavernBrawlArmors;
import dev.melneno.tavern_brawl.item.TavernBrawlItems;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricRecipeProvider;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.spell_engine.rpg_series.datagen.RPGSeriesDataGen;

public final class TavernBrawlDataGen {
	private TavernBrawlDataGen() {
	}

	public static void initialize(FabricDataGenerator dataGenerator) {
		// Both providers write into this single pack, so their output lands together.
		FabricDataGenerator.Pack pack = dataGenerator.createPack();
		pack.addProvider(ItemTagGenerator::new);
		pack.addProvider(RecipeGenerator::new);
	}

	public static class ItemTagGenerator extends RPGSeriesDataGen.ItemTagGenerator {
		public ItemTagGenerator(FabricDataOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture) {
			super(output, registriesFuture);
		}

		@Override
		protected void configure(HolderLookup.Provider wrapperLookup) {
			// Tagging is driven entirely by these two entry lists, so a new armor set or weapon
			// gets tagged once it appears in them.
			this.generateArmorTags(TavernBrawlArmors.ENTRIES);
			this.generateWeaponTags(TavernBrawlItems.entries);
		}
	}

	public static class RecipeGenerator extends FabricRecipeProvider {
		public RecipeGenerator(FabricDataOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture) {
			super(output, registriesFuture);
		}

		@Override
		public void buildRecipes(RecipeOutput exporter) {
			// The iron, gold and diamond gauntlets share one shape and differ only in the metal
			// ingredient.
			offerGauntletRecipe(exporter, TavernBrawlItems.iron_gauntlet.item(), Items.IRON_INGOT);
			offerGauntletRecipe(exporter, TavernBrawlItems.golden_gauntlet.item(), Items.GOLD_INGOT);
			offerGauntletRecipe(exporter, TavernBrawlItems.diamond_gauntlet.item(), Items.DIAMOND);
			// The netherite gauntlet is not crafted directly; it upgrades the diamond gauntlet at
			// a smithing table.
			RecipeProvider.netheriteSmithing(exporter, TavernBrawlItems.diamond_gauntlet.item(), RecipeCategory.COMBAT, TavernBrawlItems.netherite_gauntlet.item());
			offerRuffianArmorRecipes(exporter);
			// Each netherite Ruffian piece upgrades the matching base Ruffian piece, not a diamond
			// piece.
			RecipeProvider.netheriteSmithing(exporter, TavernBrawlArmors.RUFFIAN.head, RecipeCategory.COMBAT, TavernBrawlArmors.RUFFIAN_NETHERITE.head);
			RecipeProvider.netheriteSmithing(exporter, TavernBrawlArmors.RUFFIAN.chest, RecipeCategory.COMBAT, TavernBrawlArmors.RUFFIAN_NETHERITE.chest);
			RecipeProvider.netheriteSmithing(exporter, TavernBrawlArmors.RUFFIAN.legs, RecipeCategory.COMBAT, TavernBrawlArmors.RUFFIAN_NETHERITE.legs);
			RecipeProvider.netheriteSmithing(exporter, TavernBrawlArmors.RUFFIAN.feet, RecipeCategory.COMBAT, TavernBrawlArmors.RUFFIAN_NETHERITE.feet);
		}

		/**
		 * The grid uses three material and three leather. The recipe unlocks in the recipe book
		 * once the player holds the material, so each tier unlocks separately.
		 */
		private static void offerGauntletRecipe(RecipeOutput exporter, Item output, Item material) {
			ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, output)
					.define('M', material)
					.define('L', Items.LEATHER)
					.pattern(" MM")
					.pattern("LLM")
					.pattern(" L ")
					.unlockedBy(RecipeProvider.getHasName(material), RecipeProvider.has(material))
					.save(exporter);
		}

		/**
		 * Every piece uses rabbit hide and iron and unlocks when the player holds rabbit hide.
		 * Counts per piece: head 2 hide and 3 iron; chest 4 and 4; legs 4 and 3; feet 2 and 2.
		 */
		private static void offerRuffianArmorRecipes(RecipeOutput exporter) {
			// A two-row pattern can be placed in either the top two or the bottom two rows of the
			// crafting grid.
			ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, TavernBrawlArmors.RUFFIAN.head)
					.define('R', Items.RABBIT_HIDE)
					.define('I', Items.IRON_INGOT)
					.pattern("RIR")
					.pattern("I I")
					.unlockedBy(RecipeProvider.getHasName(Items.RABBIT_HIDE), RecipeProvider.has(Items.RABBIT_HIDE))
					.save(exporter);
			ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, TavernBrawlArmors.RUFFIAN.chest)
					.define('R', Items.RABBIT_HIDE)
					.define('I', Items.IRON_INGOT)
					.pattern("R R")
					.pattern("RIR")
					.pattern("III")
					.unlockedBy(RecipeProvider.getHasName(Items.RABBIT_HIDE), RecipeProvider.has(Items.RABBIT_HIDE))
					.save(exporter);
			ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, TavernBrawlArmors.RUFFIAN.legs)
					.define('R', Items.RABBIT_HIDE)
					.define('I', Items.IRON_INGOT)
					.pattern("RIR")
					.pattern("I I")
					.pattern("R R")
					.unlockedBy(RecipeProvider.getHasName(Items.RABBIT_HIDE), RecipeProvider.has(Items.RABBIT_HIDE))
					.save(exporter);
			ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, TavernBrawlArmors.RUFFIAN.feet)
					.define('R', Items.RABBIT_HIDE)
					.define('I', Items.IRON_INGOT)
					.pattern("R R")
					.pattern("I I")
					.unlockedBy(RecipeProvider.getHasName(Items.RABBIT_HIDE), RecipeProvider.has(Items.RABBIT_HIDE))
					.save(exporter);
		}
	}
}
