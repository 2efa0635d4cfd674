/*
 * Bootstraps the mod in a fixed order: init runs prepare, registers the creative tab, attributes,
 * effects and items, then wires server networking, spell events and commands. The equipment config
 * is shared static state. prepare refreshes it before registerItems reads its weapons and
 * armor_sets, and initRuntime saves it at the end. Each step is also public on its own, and a
 * caller running them separately must keep the same order, since item registration reads the
 * refreshed config.
 */
package dev.melneno.tavern_brawl;

import dev.melneno.tavern_brawl.attribute.TavernBrawlAttributes;
import dev.melneno.tavern_brawl.command.TavernBrawlCommands;
import dev.melneno.tavern_brawl.config.Default;
import dev.melneno.tavern_brawl.config.TavernBrawlConfig;
import dev.melneno.tavern_brawl.effect.TavernBrawlEffects;
import dev.melneno.tavern_brawl.item.Group;
import dev.melneno.tavern_brawl.item.TavernBrawlArmors;
import dev.melneno.tavern_brawl.item.TavernBrawlItems;
import dev.melneno.tavern_brawl.network.TavernBrawlNetworking;
import dev.melneno.tavern_brawl.spell.brawler.BrawlerSpellEvents;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.spell_engine.rpg_series.config.ConfigFile;
import net.tiny_config.ConfigManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TavernBrawl {
    public static final String MOD_ID = "tavern_brawl";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Equipment config named "equipment", kept in a directory named after the mod id and seeded
     * from Default.itemConfig; the builder is given sanitize(true).
     */
    public static ConfigManager<ConfigFile.Equipment> itemConfig =
            new ConfigManager<>("equipment", Default.itemConfig)
                    .builder()
                    .setDirectory(MOD_ID)
                    .sanitize(true)
                    .build();

    private TavernBrawl() {
    }

    public static void prepare() {
        // Must run before registerItems, which reads itemConfig.value.
        itemConfig.refresh();
        TavernBrawlConfig.load();
    }

    public static void registerItemGroup() {
        Group.TAVERNBRAWL = FabricItemGroup.builder()
                .icon(() -> new ItemStack(TavernBrawlArmors.RUFFIAN.head))
                .title(Component.translatable("itemGroup.tavern_brawl.general"))
                .build();
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, Group.KEY, Group.TAVERNBRAWL);
    }

    public static void registerAttributes() {
        TavernBrawlAttributes.register();
    }

    public static void registerEffects() {
        TavernBrawlEffects.register();
    }

    public static void registerItems() {
        TavernBrawlItems.register(itemConfig.value.weapons);
        TavernBrawlArmors.register(itemConfig.value.armor_sets);
    }

    public static void initRuntime() {
        TavernBrawlNetworking.registerServer();
        BrawlerSpellEvents.register();
        TavernBrawlCommands.register();
        LOGGER.info("Initializing Tavern Brawl");
        // Runs last, after every registration step has read the config, and writes the in-memory
        // values back to disk.
        itemConfig.save();
    }

    public static void init() {
        prepare();
        registerItemGroup();
        registerAttributes();
        registerEffects();
        registerItems();
        initRuntime();
    }
}
