// Stand-in for Fabric Loader as the NeoForge port gives it: answers from FML's environment and paths.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isDevelopmentEnvironment() {
        return !FMLEnvironment.production;
    }

    public Path getConfigDir() {
        return FMLPaths.CONFIGDIR.get();
    }
}
