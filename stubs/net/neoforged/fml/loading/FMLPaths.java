// Stand-in for FML's paths: the game folder from the run's settings, and its config folder.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR,
    CONFIGDIR;

    public Path get() {
        Path gameDir = Path.of(System.getProperty("standin.gameDir", "run"));
        return this == GAMEDIR ? gameDir : gameDir.resolve("config");
    }
}
