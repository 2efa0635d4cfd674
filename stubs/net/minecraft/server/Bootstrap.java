// Stand-in for Minecraft's Bootstrap: registers the vanilla values the stand-in knows.
package net.minecraft.server;

import java.util.Objects;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;

public final class Bootstrap {
    private Bootstrap() {
    }

    /**
     * Only loads these classes so that their static registrations run; Minecraft's registers every
     * vanilla value.
     */
    public static void bootStrap() {
        Objects.requireNonNull(Attributes.ATTACK_DAMAGE);
        Objects.requireNonNull(Items.DIAMOND);
        Objects.requireNonNull(SoundEvents.ARMOR_EQUIP_LEATHER);
    }
}
