/*
 * Hooks the end of every living entity's tick so that the down-smash effect can act after that
 * entity's movement for the tick has been applied.
 */
package dev.melneno.tavern_brawl.mixin;

import dev.melneno.tavern_brawl.effect.DownSmashStatusEffect;
import dev.melneno.tavern_brawl.effect.TavernBrawlEffects;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LivingEntitySmashMixin {
    @Inject(method = "tick()V", at = @At("TAIL"))
    private void tavernBrawl$bounceDownSmashAfterMovement(final CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        // The null check skips the call while the effect holder is unset. The instanceof check
        // also binds the concrete effect type so that its after-movement step can be called.
        if (TavernBrawlEffects.DOWN_SMASH != null
                && TavernBrawlEffects.DOWN_SMASH.value() instanceof DownSmashStatusEffect effect) {
            effect.tickAfterMovement(self);
        }
    }
}
