/*
 * Holds the server tuning values for grit and the smash effects, which other code reads through
 * values(). load() reads a JSON file from the Fabric config directory, clamps every field into a
 * usable range, and writes the result back. Until load() runs, values() returns a fresh instance
 * holding the field defaults.
 */
package dev.melneno.tavern_brawl.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.melneno.tavern_brawl.TavernBrawl;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class TavernBrawlConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * Resolves to <config dir>/tavern_brawl/server.json.
	 */
	private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("tavern_brawl").resolve("server.json");

	/**
	 * load() replaces this whole instance, so callers should re-read values() each time rather
	 * than keep the returned object.
	 */
	private static Server values = new Server();

	private TavernBrawlConfig() {
	}

	public static Server values() {
		return values;
	}

	/**
	 * Writes the file even when it did not exist, so a first run leaves a file holding every
	 * default. Any read, parse or write failure resets to defaults and logs; a failed write
	 * therefore discards values that had loaded correctly.
	 */
	public static void load() {
		try {
			if (Files.exists(PATH)) {
				Server loaded = GSON.fromJson(Files.readString(PATH), Server.class);
				// Gson returns null for an empty or whitespace-only file, which this maps to
				// defaults.
				values = loaded == null ? new Server() : loaded;
			}
			values.sanitize();
			Files.createDirectories(PATH.getParent());
			// Writing back the sanitized values makes clamped numbers and any fields missing from
			// the file show up in it.
			Files.writeString(PATH, GSON.toJson(values));
		} catch (IOException | RuntimeException exception) {
			values = new Server();
			TavernBrawl.LOGGER.error("Could not load {}; using defaults", PATH, exception);
		}
	}

	public static final class Server {
		public double grit_recharge_seconds = 8.0D;
		public int grit_progress_sync_interval_ticks = 4;
		public double up_smash_velocity = 1.0D;
		public double down_smash_velocity = 1.5D;
		public double down_smash_bounce_coefficient = 0.6D;
		public double channel_velocity_retention_per_tick = 0.8D;

		/**
		 * Converts seconds to game ticks at 20 per second, rounded: 8.0 s gives 160 ticks. The
		 * floor of 1 keeps the result from ever reaching zero.
		 */
		public int rechargeTicks() {
			return Math.max(1, (int) Math.round(this.grit_recharge_seconds * 20.0D));
		}

		private void sanitize() {
			if (!Double.isFinite(this.grit_recharge_seconds)) {
				this.grit_recharge_seconds = 8.0D;
			}
			// NaN or infinity is replaced before clamping; 0.05 s is the lower bound, and at 20
			// ticks per second that equals one tick.
			this.grit_recharge_seconds = Math.clamp(this.grit_recharge_seconds, 0.05D, 3600.0D);
			this.grit_progress_sync_interval_ticks = Math.clamp(this.grit_progress_sync_interval_ticks, 1, 20);
			this.up_smash_velocity = finiteClamped(this.up_smash_velocity, 1.0D, 0.0D, 10.0D);
			this.down_smash_velocity = finiteClamped(this.down_smash_velocity, 1.0D, 0.0D, 10.0D);
			this.down_smash_bounce_coefficient = finiteClamped(this.down_smash_bounce_coefficient, 0.6D, 0.0D, 10.0D);
			this.channel_velocity_retention_per_tick = finiteClamped(this.channel_velocity_retention_per_tick, 0.6D, 0.0D, 1.0D);
		}

		/**
		 * Non-finite values (NaN, infinities) get the fallback; finite values are clamped into
		 * [minimum, maximum].
		 */
		private static double finiteClamped(double value, double fallback, double minimum, double maximum) {
			return Double.isFinite(value) ? Math.clamp(value, minimum, maximum) : fallback;
		}
	}
}
