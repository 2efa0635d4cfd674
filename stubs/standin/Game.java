// Stand-in for the running game: an integrated server with one local player (permission level 4) and a
// training dummy beside them, and the local client. Ticks run only when asked, so runs repeat exactly.
package standin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.melneno.tavern_brawl.client.ClientGritState;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.registry.SpellRegistry;
import net.spell_engine.internals.casting.SpellCast;
import net.spell_engine.internals.delivery.melee.Melee;

public final class Game implements AutoCloseable {
    public final MinecraftServer server;
    public final LivingEntity target;
    public ServerPlayer player;
    private final Consumer<String> feedback;

    private Game(Consumer<String> feedback) {
        this.feedback = feedback;
        server = new MinecraftServer();
        target = new LivingEntity(EntityType.ARMOR_STAND, server.overworld());
        target.setPos(1.0, 0.0, 0.0);
        target.setHealth(100.0F);
        server.overworld().addFreshEntity(target);
        join(new ServerPlayer(server));
    }

    public static Game start(Consumer<String> feedback) throws Exception {
        Loader.load(false);
        return new Game(feedback);
    }

    private void join(ServerPlayer joining) {
        player = joining;
        server.placeNewPlayer(player);
        Minecraft.getInstance().tick();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            Minecraft.getInstance().tick();
        }
    }

    public int command(String line) throws CommandSyntaxException {
        return server.getCommands().execute(line, new CommandSourceStack(player, 4, feedback));
    }

    public void hold(String itemId) {
        player.setItemSlot(EquipmentSlot.MAINHAND, itemId == null ? ItemStack.EMPTY : new ItemStack(item(itemId)));
    }

    public void wear(String itemId) {
        if (!(item(itemId) instanceof ArmorItem armor)) {
            throw new IllegalArgumentException(itemId + " is not armor");
        }
        player.setItemSlot(armor.getType().getSlot(), new ItemStack(armor));
    }

    public void cast(String spellId) {
        SpellCast.start(player, spell(spellId));
    }

    public void release() {
        SpellCast.release(player);
    }

    public void melee(String spellId) {
        spell(spellId);
        Melee.performAttackAgainstTargets(player, new Melee.AttackContext(ResourceLocation.parse(spellId)), new int[] {target.getId()});
    }

    public void attack() {
        player.attack(target);
    }

    @Override
    public void close() {
        // The disconnect event gets a null handler in this stub, where the game passes the
        // client's packet listener.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, Minecraft.getInstance());
    }

    public void relog() {
        close();
        CompoundTag saved = new CompoundTag();
        // Only the additional save data moves to the new player, so base entity data such as
        // position and motion is dropped; the game saves the whole entity on logout.
        player.addAdditionalSaveData(saved);
        server.removePlayer(player);
        ServerPlayer loaded = new ServerPlayer(server);
        loaded.readAdditionalSaveData(saved);
        join(loaded);
    }

    public void respawn() {
        player = server.respawn(player);
    }

    public double attribute(String id) {
        Holder<Attribute> attribute = BuiltInRegistries.ATTRIBUTE.getHolder(ResourceLocation.parse(id))
                .orElseThrow(() -> new IllegalArgumentException("Unknown attribute " + id));
        return player.getAttributeValue(attribute);
    }

    public List<String> status() {
        List<String> lines = new ArrayList<>();
        lines.add(String.format("y %.4f, velocity %s, onGround %s", player.getY(), player.getDeltaMovement(), player.onGround()));
        player.getActiveEffectsMap().forEach((effect, instance) -> lines.add(
                "effect " + effect + " amplifier " + instance.getAmplifier() + ", " + instance.getDuration() + " ticks left"));
        lines.add("max_grit " + attribute("tavern_brawl:max_grit") + ", grit_recharge_speed " + attribute("tavern_brawl:grit_recharge_speed")
                + ", attack_damage " + attribute("generic.attack_damage"));
        lines.add("target health " + target.getHealth());
        lines.add("client " + ClientGritState.get());
        return lines;
    }

    public List<String> tab() {
        List<String> lines = new ArrayList<>();
        BuiltInRegistries.CREATIVE_MODE_TAB.holders().forEach(tab -> {
            lines.add("tab " + tab + " \"" + tab.value().getDisplayName().getString() + "\", icon " + tab.value().getIconItem());
            tab.value().getDisplayItems().forEach(item -> lines.add("  " + item));
        });
        return lines;
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null) {
            throw new IllegalArgumentException("Unknown item " + id);
        }
        return item;
    }

    private static Holder<Spell> spell(String id) {
        Holder<Spell> spell = SpellRegistry.get(ResourceLocation.parse(id));
        if (spell == null) {
            throw new IllegalArgumentException("Unknown spell " + id);
        }
        return spell;
    }
}
