/*
 * Plays an impact sound at a server player's position for each grit point gained, with each point
 * pitched higher than the one before.
 */
package dev.melneno.tavern_brawl.grit;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.spell_engine.fx.SpellEngineSounds;

public final class GritSounds {
    private static final float VOLUME = 0.65F;
    private static final float BASE_PITCH = 0.85F;
    private static final float PITCH_PER_GRIT = 0.15F;

    private GritSounds() {
    }

    /**
     * Loops from previousGrit + 1 up to currentGrit, so equal or falling values play nothing.
     */
    public static void playGainedRange(ServerPlayer player, int previousGrit, int currentGrit) {
        for (int grit = previousGrit + 1; grit <= currentGrit; grit++) {
            // Point 1 plays at 0.85, point 3 at 0.85 + 2 * 0.15 = 1.15, and from point 9 on (0.85
            // + 8 * 0.15 = 2.05) the pitch is clamped to 2.0.
            float pitch = Math.clamp(BASE_PITCH + (grit - 1) * PITCH_PER_GRIT, 0.5F, 2.0F);
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    SpellEngineSounds.SPELL_COOLDOWN_IMPACT.soundEvent(), SoundSource.PLAYERS,
                    VOLUME, pitch);
        }
    }
}
