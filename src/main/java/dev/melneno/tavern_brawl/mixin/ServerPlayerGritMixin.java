/*
 * Gives each server player one GritState and exposes it through GritHolder, so other code reaches
 * grit by casting the player. The state is written after the player's other save data and read
 * after it loads. When restoreFrom builds a new player object, for example on respawn, the new
 * state copies only the persistent part of the old one.
 */
package dev.melneno.tavern_brawl.mixin;

import dev.melneno.tavern_brawl.grit.GritHolder;
import dev.melneno.tavern_brawl.grit.GritState;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives every server player its grit, saved and loaded with the player and carried over on respawn.
 */
@Mixin(ServerPlayer.class)
public abstract class ServerPlayerGritMixin implements GritHolder {
    /**
     * Unique keeps this field from clashing with ServerPlayer's own members; each new player
     * object starts with a fresh state until a load or restoreFrom overwrites it.
     */
    @Unique
    private final GritState tavernBrawl$gritState = new GritState();

    @Override
    public GritState tavernBrawl$getGritState() {
        return this.tavernBrawl$gritState;
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void tavernBrawl$writeGrit(final CompoundTag tag, final CallbackInfo ci) {
        this.tavernBrawl$gritState.writeNbt(tag);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void tavernBrawl$readGrit(final CompoundTag tag, final CallbackInfo ci) {
        this.tavernBrawl$gritState.readNbt(tag);
    }

    @Inject(method = "restoreFrom", at = @At("TAIL"))
    private void tavernBrawl$copyGrit(final ServerPlayer oldPlayer, final boolean alive, final CallbackInfo ci) {
        // The cast holds because this mixin adds GritHolder to every ServerPlayer, so the old
        // player object implements it too.
        this.tavernBrawl$gritState.copyPersistentFrom(((GritHolder) oldPlayer).tavernBrawl$getGritState());
    }
}
