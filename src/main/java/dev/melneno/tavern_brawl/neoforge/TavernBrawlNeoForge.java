/*
 * Acts as the NeoForge entry point and wires the shared mod setup into the loader's mod event bus.
 * The constructor prepares the mod first and then subscribes the handlers. Registry events go to
 * the matching registration step by registry key. The attribute modification event gives players
 * both grit attributes. Common and client setup queue runtime and client initialization onto the
 * main thread through enqueueWork.
 */
package dev.melneno.tavern_brawl.neoforge;

import dev.melneno.tavern_brawl.TavernBrawl;
import dev.melneno.tavern_brawl.attribute.TavernBrawlAttributes;
import dev.melneno.tavern_brawl.client.TavernBrawlClient;
import dev.melneno.tavern_brawl.item.TavernBrawlArmors;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod("tavern_brawl")
public final class TavernBrawlNeoForge {
    public TavernBrawlNeoForge(final IEventBus modBus) {
        // This runs before any listener is added, so it finishes before any registry event can
        // fire.
        TavernBrawl.prepare();
        modBus.addListener(this::register);
        modBus.addListener(this::addPlayerAttributes);
        modBus.addListener(this::commonSetup);
        // The check uses the physical side, so a dedicated server never registers the client setup
        // hook.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modBus.addListener(this::clientSetup);
        }
    }

    private void register(final RegisterEvent event) {
        // RegisterEvent fires once per registry. Each branch therefore runs only for its own
        // registry, and any other key is left alone.
        if (event.getRegistryKey().equals(Registries.ATTRIBUTE)) {
            TavernBrawl.registerAttributes();
        } else if (event.getRegistryKey().equals(Registries.MOB_EFFECT)) {
            TavernBrawl.registerEffects();
        } else if (event.getRegistryKey().equals(Registries.ARMOR_MATERIAL)) {
            TavernBrawlArmors.registerMaterials();
        } else if (event.getRegistryKey().equals(Registries.ITEM)) {
            TavernBrawl.registerItems();
        } else if (event.getRegistryKey().equals(Registries.CREATIVE_MODE_TAB)) {
            TavernBrawl.registerItemGroup();
        }
    }

    private void addPlayerAttributes(final EntityAttributeModificationEvent event) {
        // These calls attach both grit attributes to the player entity type so that every player
        // carries them.
        event.add(EntityType.PLAYER, TavernBrawlAttributes.MAX_GRIT);
        event.add(EntityType.PLAYER, TavernBrawlAttributes.GRIT_RECHARGE_SPEED);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        event.enqueueWork(TavernBrawl::initRuntime);
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        event.enqueueWork(TavernBrawlClient::init);
    }
}
