/*
 * Tests loading of the server config file in Fabric's config directory: defaults written on first
 * load, out-of-range hand edits corrected and saved back, and malformed JSON replaced by defaults.
 * After each test the file is reset to an empty object and reloaded, so the next test starts from
 * default values.
 */
package dev.melneno.tavern_brawl.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TavernBrawlConfigTest {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("tavern_brawl/server.json");

    @AfterEach
    void restoreDefaults() throws Exception {
        Files.writeString(FILE, "{}");
        TavernBrawlConfig.load();
    }

    @Test
    void firstLoadWritesTheDefaults() throws Exception {
        Files.deleteIfExists(FILE);
        TavernBrawlConfig.load();
        assertTrue(Files.readString(FILE).contains("\"grit_recharge_seconds\": 8.0"));
        // 8.0 seconds at 20 ticks per second gives 160 ticks.
        assertEquals(160, TavernBrawlConfig.values().rechargeTicks());
    }

    @Test
    void handEditedValuesAreClampedAndWrittenBack() throws Exception {
        Files.createDirectories(FILE.getParent());
        // Each value is wrong in a different way: NaN, a sync interval of 99, a negative velocity
        // and a retention above 1.
        Files.writeString(FILE, "{\"grit_recharge_seconds\": NaN, \"grit_progress_sync_interval_ticks\": 99,"
                + " \"up_smash_velocity\": -3, \"channel_velocity_retention_per_tick\": 2}");
        TavernBrawlConfig.load();
        TavernBrawlConfig.Server values = TavernBrawlConfig.values();
        // NaN falls back to the 8.0 default, 99 becomes 20, -3 becomes 0.0 and 2 becomes 1.0,
        // while the absent down_smash_velocity keeps its 1.5 default.
        assertEquals(8.0, values.grit_recharge_seconds);
        assertEquals(20, values.grit_progress_sync_interval_ticks);
        assertEquals(0.0, values.up_smash_velocity);
        assertEquals(1.0, values.channel_velocity_retention_per_tick);
        assertEquals(1.5, values.down_smash_velocity);
        assertTrue(Files.readString(FILE).contains("\"grit_progress_sync_interval_ticks\": 20"));
    }

    @Test
    void unparseableJsonFallsBackToDefaults() throws Exception {
        Files.createDirectories(FILE.getParent());
        // Without a closing brace the parse fails, so even the valid 2.0 is dropped and the
        // default 1.0 stays.
        Files.writeString(FILE, "{\"up_smash_velocity\": 2.0, ");
        TavernBrawlConfig.load();
        assertEquals(1.0, TavernBrawlConfig.values().up_smash_velocity);
    }
}
