// Stand-in for FML's environment, taken from the run's settings.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist = Dist.valueOf(System.getProperty("standin.dist", "CLIENT"));
    public static boolean production = Boolean.getBoolean("standin.production");

    private FMLEnvironment() {
    }
}
