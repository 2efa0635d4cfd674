package dev.melneno.tavern_brawl.config;

import net.spell_engine.rpg_series.config.ConfigFile;

/**
 * Fallback equipment config. It stays empty so TavernBrawlArmors is not loaded before its registry
 * event; registration fills in each entry's defaults.
 */
public final class Default {
    public static final ConfigFile.Equipment itemConfig = new ConfigFile.Equipment();

    private Default() {
    }
}
