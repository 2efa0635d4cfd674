/*
 * Registers two ruffian armor materials in the vanilla armor material registry and builds one
 * Spell Engine armor set on each, all during static initialization. create records every entry in
 * ENTRIES, and register later passes that list, the per-set configs and the creative tab key to
 * Armor.register. The materials sit above the sets because static fields initialize in written
 * order and the sets read the material holders.
 */
package dev.melneno.tavern_brawl.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.spell_engine.rpg_series.config.ArmorSetConfig;
import net.spell_engine.rpg_series.config.AttributeModifier;
import net.spell_engine.rpg_series.item.Armor;
import net.spell_engine.rpg_series.item.Equipment;

public final class TavernBrawlArmors {
    /**
     * Filled by create in declaration order: ruffian first, then netherite ruffian.
     */
    public static final ArrayList<Armor.Entry> ENTRIES = new ArrayList<>();
    /**
     * Arguments in order: defense per slot, enchantability 15, the leather equip sound, a repair
     * ingredient of leather, rabbit hide or iron ingot, one texture layer under the material id,
     * then zero toughness and zero knockback resistance. Registration happens when this class
     * initializes.
     */
    public static final Holder<ArmorMaterial> RUFFIAN_MATERIAL = Registry.registerForHolder(
            BuiltInRegistries.ARMOR_MATERIAL,
            ResourceLocation.fromNamespaceAndPath("tavern_brawl", "ruffian"),
            new ArmorMaterial(
                    Map.of(
                            ArmorItem.Type.HELMET, 2,
                            ArmorItem.Type.CHESTPLATE, 6,
                            ArmorItem.Type.LEGGINGS, 5,
                            ArmorItem.Type.BOOTS, 2
                    ),
                    15,
                    SoundEvents.ARMOR_EQUIP_LEATHER,
                    () -> Ingredient.of(Items.LEATHER, Items.RABBIT_HIDE, Items.IRON_INGOT),
                    List.of(
                            new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("tavern_brawl", "ruffian"))
                    ),
                    0.0F, // Toughness
                    0.0F // Knockback resistance
            )
    );

    /**
     * Uses the same defense, enchantability and sound as the plain material, but repairs only with
     * a netherite ingot and takes its texture layer from ruffian_netherite.
     */
    public static final Holder<ArmorMaterial> RUFFIAN_NETHERITE_MATERIAL = Registry.registerForHolder(
            BuiltInRegistries.ARMOR_MATERIAL,
            ResourceLocation.fromNamespaceAndPath("tavern_brawl", "ruffian_netherite"),
            new ArmorMaterial(
                    Map.of(
                            ArmorItem.Type.HELMET, 2,
                            ArmorItem.Type.CHESTPLATE, 6,
                            ArmorItem.Type.LEGGINGS, 5,
                            ArmorItem.Type.BOOTS, 2
                    ),
                    15,
                    SoundEvents.ARMOR_EQUIP_LEATHER,
                    () -> Ingredient.of(Items.NETHERITE_INGOT),
                    List.of(
                            new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("tavern_brawl", "ruffian_netherite"))
                    ),
                    0.0F, // Toughness
                    0.0F // Knockback resistance
            )
    );

    /**
     * Durability 20 and loot tier 2. The four Piece values 2, 6, 5, 2 repeat the material's
     * defense numbers in the order the map lists them. Each piece adds 1 to safe_fall_distance and
     * a 0.125 multiply modifier on grit_recharge_speed. armorSet reads the set out of the entry
     * that create has already stored.
     */
    public static final Armor.Set RUFFIAN = create(
            RUFFIAN_MATERIAL,
            ResourceLocation.fromNamespaceAndPath("tavern_brawl", "ruffian"),
            20,
            RuffianArmorItem::new,
            ArmorSetConfig.with(
                    new ArmorSetConfig.Piece(2).add(AttributeModifier.bonus(ResourceLocation.withDefaultNamespace("generic.safe_fall_distance"), 1F)).add(AttributeModifier.multiply(ResourceLocation.fromNamespaceAndPath("tavern_brawl", "grit_recharge_speed"), 0.125F)),
                    new ArmorSetConfig.Piece(6).add(AttributeModifier.bonus(ResourceLocation.withDefaultNamespace("generic.safe_fall_distance"), 1F)).add(AttributeModifier.multiply(ResourceLocation.fromNamespaceAndPath("tavern_brawl", "grit_recharge_speed"), 0.125F)),
                    new ArmorSetConfig.Piece(5).add(AttributeModifier.bonus(ResourceLocation.withDefaultNamespace("generic.safe_fall_distance"), 1F)).add(AttributeModifier.multiply(ResourceLocation.fromNamespaceAndPath("tavern_brawl", "grit_recharge_speed"), 0.125F)),
                    new ArmorSetConfig.Piece(2).add(AttributeModifier.bonus(ResourceLocation.withDefaultNamespace("generic.safe_fall_distance"), 1F)).add(AttributeModifier.multiply(ResourceLocation.fromNamespaceAndPath("tavern_brawl", "grit_recharge_speed"), 0.125F))
            ),
            2
    ).armorSet();

    /**
     * Its set id, netherite_ruffian, is separate from the material id ruffian_netherite. Compared
     * with the plain set, each piece raises safe_fall_distance to 1.25, adds 1 armor toughness
     * that the material itself lacks, and uses a 0.175 recharge multiplier; the loot tier is 3.
     */
    public static final Armor.Set RUFFIAN_NETHERITE = create(
            RUFFIAN_NETHERITE_MATERIAL,
            ResourceLocation.fromNamespaceAndPath("tavern_brawl", "netherite_ruffian"),
            20,
            RuffianArmorItem::new,
            ArmorSetConfig.with(
                    new ArmorSetConfig.Piece(2)
                            .add(AttributeModifier.bonus(ResourceLocation.withDefaultNamespace("generic.safe_fall_distance"), 1.25F))
                            .add(AttributeModifier.bonus(ResourceLocation.withDefaultNamespace("generic.armor_toughness"), 1F))
                            .add(AttributeModifier.multiply(ResourceLocation.fromNamespaceAndPath("tavern_brawl", "grit_recharge_speed"), 0.175F)),
                    new ArmorSetConfig.Piece(6)
                            .add(AttributeModifier.bonus(ResourceLocation.withDefaultNamespace("generic.safe_fall_distance"), 1.25F))
                            .add(AttributeModifier.bonus(ResourceLocation.withDefaultNamespace("generic.armor_toughness"), 1F))
                            .add(AttributeModifier.multiply(ResourceLocation.fromNamespaceAndPath("tavern_brawl", "grit_recharge_speed"), 0.175F)),
                    new ArmorSetConfig.Piece(5)
                            .add(AttributeModifier.bonus(ResourceLocation.withDefaultNamespace("generic.safe_fall_distance"), 1.25F))
                            .add(AttributeModifier.bonus(ResourceLocation.withDefaultNamespace("generic.armor_toughness"), 1F))
                            .add(AttributeModifier.multiply(ResourceLocation.fromNamespaceAndPath("tavern_brawl", "grit_recharge_speed"), 0.175F)),
                    new ArmorSetConfig.Piece(2)
                            .add(AttributeModifier.bonus(ResourceLocation.withDefaultNamespace("generic.safe_fall_distance"), 1.25F))
                            .add(AttributeModifier.bonus(ResourceLocation.withDefaultNamespace("generic.armor_toughness"), 1F))
                            .add(AttributeModifier.multiply(ResourceLocation.fromNamespaceAndPath("tavern_brawl", "grit_recharge_speed"), 0.175F))
            ),
            3
    ).armorSet();

    private TavernBrawlArmors() {
    }

    /**
     * Empty: calling it only forces this class to initialize, which is when both materials are
     * registered and both sets are built.
     */
    public static void registerMaterials() {
    }

    /**
     * Wraps Armor.Entry.create, turning tier into loot properties, and stores each entry in
     * ENTRIES before returning it.
     */
    private static Armor.Entry create(Holder<ArmorMaterial> material, ResourceLocation id, int durability,
                                      Armor.Set.ItemFactory factory, ArmorSetConfig defaults, int tier) {
        var entry = Armor.Entry.create(
                material,
                id,
                durability,
                factory,
                defaults,
                Equipment.LootProperties.of(tier));
        ENTRIES.add(entry);
        return entry;
    }

    /**
     * Calling this method has already run the static fields, so ENTRIES holds both sets when it is
     * handed over with the configs and Group.KEY.
     */
    public static void register(Map<String, ArmorSetConfig> configs) {
        Armor.register(configs, ENTRIES, Group.KEY);
    }
}
