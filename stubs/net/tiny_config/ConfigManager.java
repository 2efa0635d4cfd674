// Stand-in for tiny_config's ConfigManager: one JSON file in the config folder, with a default value.
package net.tiny_config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ConfigManager<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final String name;
    private final T defaultValue;
    private String directory = "";
    private boolean sanitize;
    public T value;

    public ConfigManager(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public Builder builder() {
        return new Builder();
    }

    private Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve(directory).resolve(name + ".json");
    }

    @SuppressWarnings("unchecked")
    public void refresh() {
        Path path = path();
        // A missing file leaves the default in memory and nothing is written; tiny_config's
        // refresh also saves the file.
        if (!Files.exists(path)) {
            value = defaultValue;
            return;
        }
        try {
            JsonElement json = JsonParser.parseString(Files.readString(path));
            if (sanitize && json.isJsonObject()) {
                fillMissing(json.getAsJsonObject(), GSON.toJsonTree(defaultValue).getAsJsonObject());
            }
            value = (T) GSON.fromJson(json, defaultValue.getClass());
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
    }

    private static void fillMissing(JsonObject target, JsonObject defaults) {
        for (var entry : defaults.entrySet()) {
            JsonElement present = target.get(entry.getKey());
            if (present == null) {
                target.add(entry.getKey(), entry.getValue());
            } else if (present.isJsonObject() && entry.getValue().isJsonObject()) {
                fillMissing(present.getAsJsonObject(), entry.getValue().getAsJsonObject());
            }
        }
    }

    public void save() {
        Path path = path();
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(value));
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
    }

    public final class Builder {
        public Builder setDirectory(String directory) {
            ConfigManager.this.directory = directory;
            return this;
        }

        public Builder sanitize(boolean sanitize) {
            ConfigManager.this.sanitize = sanitize;
            return this;
        }

        public ConfigManager<T> build() {
            return ConfigManager.this;
        }
    }
}
