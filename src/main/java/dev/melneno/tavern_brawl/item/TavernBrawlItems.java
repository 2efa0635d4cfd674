/*
 * Defines four gauntlet weapons through Spell Engine's sword builder, one per tier from gold to
 * netherite, each with a melee spell container listing grit_those_teeth and haymaker. Every entry
 * goes through add into entries while the class initializes, and register passes that list with
 * the configs and the creative tab key to Weapon.register. The class also holds ids for fisticuffs
 * and gauntlet and a melee container with haymaker alone.
 */
package dev.melneno.tavern_brawl.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.spell_engine.api.spell.container.SpellContainer;
import net.spell_engine.api.spell.container.SpellContainers;
import net.spell_engine.rpg_series.config.WeaponConfig;
import net.spell_engine.rpg_series.item.Equipment;
import net.spell_engine.rpg_series.item.Weapon;
import net.spell_engine.rpg_series.item.Weapons;

public final class TavernBrawlItems {
    public static final ResourceLocation FISTICUFFS_ID =
            ResourceLocation.fromNamespaceAndPath("tavern_brawl", "fisticuffs");
    public static Item FISTICUFFS;

    public static final ResourceLocation GAUNTLET_ID =
            ResourceLocation.fromNamespaceAndPath("tavern_brawl", "gauntlet");

    /**
     * A melee spell container whose only spell is haymaker, unlike the gauntlets' two-spell
     * containers.
     */
    static SpellContainer FIST_CONTAINER = SpellContainers.forMeleeWeapon()
            .withSpellId(ResourceLocation.fromNamespaceAndPath("tavern_brawl", "haymaker"));

    private static final String NAMESPACE = "tavern_brawl";
    /**
     * Must stay above the weapon fields: static fields initialize in written order, and add would
     * otherwise run against a null list.
     */
    public static final ArrayList<Weapon.Entry> entries = new ArrayList<>();

    /**
     * Appends the entry and returns it unchanged, so the builder chain can continue.
     */
    private static Weapon.Entry add(Weapon.Entry entry) {
        entries.add(entry);
        return entry;
    }

    /**
     * When requirement is true, the fallback is always used. Otherwise the item is looked up by id
     * each time the supplier runs, and the fallback is used if no item is registered under it.
     */
    private static Supplier<Ingredient> ingredient(String idString, boolean requirement, Item fallback) {
        // The id is parsed once, when the supplier is built; the registry lookup happens later, on
        // each supplier call.
        var id = ResourceLocation.parse(idString);
        if (requirement) {
            return () -> Ingredient.of(fallback);
        } else {
            return () -> Ingredient.of(BuiltInRegistries.ITEM.containsKey(id) ? BuiltInRegistries.ITEM.get(id) : fallback);
        }
    }

    /**
     * Tier 1, repaired with iron ingots; its container lists grit_those_teeth before haymaker.
     */
    public static final Weapon.Entry iron_gauntlet =
            add(Weapons
                    .sword(NAMESPACE, "iron_gauntlet", Equipment.Tier.TIER_1, () -> Ingredient.of(Items.IRON_INGOT))
                    .translatedName("Iron Gauntlet")
            )
                    .spellContainer(SpellContainers.forMeleeWeapon().withSpellIds(List.of(
                                    ResourceLocation.fromNamespaceAndPath(NAMESPACE, "grit_those_teeth"),
                                    ResourceLocation.fromNamespaceAndPath(NAMESPACE, "haymaker")
                            ))
                    );

    /**
     * Tier 0, repaired with gold ingots; it has the same two spells as the iron gauntlet.
     */
    public static final Weapon.Entry golden_gauntlet =
            add(
                    Weapons
                            .sword(NAMESPACE, "golden_gauntlet", Equipment.Tier.TIER_0, () -> Ingredient.of(Items.GOLD_INGOT))
                            .translatedName("Golden Gauntlet")
            )
                    .spellContainer(SpellContainers.forMeleeWeapon().withSpellIds(List.of(
                                    ResourceLocation.fromNamespaceAndPath(NAMESPACE, "grit_those_teeth"),
                                    ResourceLocation.fromNamespaceAndPath(NAMESPACE, "haymaker")
                            ))
                    );

    /**
     * Tier 2, repaired with diamonds; same spells.
     */
    public static final Weapon.Entry diamond_gauntlet =
            add(
                    Weapons
                            .sword(NAMESPACE, "diamond_gauntlet", Equipment.Tier.TIER_2, () -> Ingredient.of(Items.DIAMOND))
                            .translatedName("Diamond Gauntlet")
            )
                    .spellContainer(SpellContainers.forMeleeWeapon().withSpellIds(List.of(
                                    ResourceLocation.fromNamespaceAndPath(NAMESPACE, "grit_those_teeth"),
                                    ResourceLocation.fromNamespaceAndPath(NAMESPACE, "haymaker")
                            ))
                    );

    /**
     * Tier 3, repaired with netherite ingots; same spells.
     */
    public static final Weapon.Entry netherite_gauntlet =
            add(
                    Weapons
                            .sword(NAMESPACE, "netherite_gauntlet", Equipment.Tier.TIER_3, () -> Ingredient.of(Items.NETHERITE_INGOT))
                            .translatedName("Netherite Gauntlet")
            )
                    .spellContainer(SpellContainers.forMeleeWeapon().withSpellIds(List.of(
                                    ResourceLocation.fromNamespaceAndPath(NAMESPACE, "grit_those_teeth"),
                                    ResourceLocation.fromNamespaceAndPath(NAMESPACE, "haymaker")
                            ))
                    );

    private TavernBrawlItems() {
    }

    /**
     * Passes every entry added during class initialization, the caller's configs and Group.KEY to
     * Weapon.register.
     */
    public static void register(Map<String, WeaponConfig> configs) {
        Weapon.register(configs, entries, Group.KEY);
    }
}
