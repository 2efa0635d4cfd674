// Stand-in for Spell Engine's rpg_series config files.
package net.spell_engine.rpg_series.config;

import java.util.LinkedHashMap;

public final class ConfigFile {
    private ConfigFile() {
    }

    public static class Equipment {
        public LinkedHashMap<String, WeaponConfig> weapons = new LinkedHashMap<>();
        public LinkedHashMap<String, ArmorSetConfig> armor_sets = new LinkedHashMap<>();
    }
}
