// Stand-in for Minecraft's registry lookups handed to data providers.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
