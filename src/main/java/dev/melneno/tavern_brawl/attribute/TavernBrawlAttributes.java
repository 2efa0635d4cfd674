/*
 * Registers the two grit attributes at most once and keeps their holders in static fields, which
 * getAttributeValue calls such as the grit command read.
 */
package dev.melneno.tavern_brawl.attribute;

import dev.melneno.tavern_brawl.TavernBrawl;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public final class TavernBrawlAttributes {
    public static Holder.Reference<Attribute> GRIT_RECHARGE_SPEED;
    public static Holder.Reference<Attribute> MAX_GRIT;

    private TavernBrawlAttributes() {
    }

    public static void register() {
        // GRIT_RECHARGE_SPEED serves as the registered flag; both fields are set together, so a
        // second call returns before registering the same ids again.
        if (GRIT_RECHARGE_SPEED != null) {
            return;
        }

        // Recharge speed defaults to 1.0 within 0.01 to 1024, so it can never reach zero. Max grit
        // defaults to 2.0 and may drop to 0. Both are syncable so their values reach clients.
        GRIT_RECHARGE_SPEED = Registry.registerForHolder(
                BuiltInRegistries.ATTRIBUTE,
                ResourceLocation.fromNamespaceAndPath(TavernBrawl.MOD_ID, "grit_recharge_speed"),
                new RangedAttribute("attribute.name.tavern_brawl.grit_recharge_speed", 1.0, 0.01, 1024.0)
                        .setSyncable(true));
        MAX_GRIT = Registry.registerForHolder(
                BuiltInRegistries.ATTRIBUTE,
                ResourceLocation.fromNamespaceAndPath(TavernBrawl.MOD_ID, "max_grit"),
                new RangedAttribute("attribute.name.tavern_brawl.max_grit", 2.0, 0.0, 1024.0)
                        .setSyncable(true));
    }
}
