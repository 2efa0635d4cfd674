/*
 * Drives the mod through a standin Game that has one player and one target, and checks grit
 * recharge and client sync, armor recharge bonuses, the dev grit commands, the Overextend, smash
 * and channel spells, the gauntlet damage passive, hitstop handling, persistence across relog and
 * respawn, and client armor rendering. Each test starts a fresh game and closes it afterwards, so
 * no state carries from one test to the next.
 */
package dev.melneno.tavern_brawl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.melneno.tavern_brawl.api.grit.GritManager;
import dev.melneno.tavern_brawl.api.grit.GritView;
import dev.melneno.tavern_brawl.client.ClientGritState;
import dev.melneno.tavern_brawl.effect.TavernBrawlEffects;
import dev.melneno.tavern_brawl.item.FistWeaponPredicate;
import dev.melneno.tavern_brawl.item.TavernBrawlArmors;
import dev.melneno.tavern_brawl.item.TavernBrawlItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.rpg_foundation.armor_api.client.ArmorRenderers;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

class BrawlerJobsTest {
    /**
     * The Game's feedback callback appends each reply here in order, so index 1 is the second
     * reply of a test.
     */
    private final List<String> feedback = new ArrayList<>();
    private Game game;

    @BeforeEach
    void start() throws Exception {
        game = Game.start(feedback::add);
    }

    @AfterEach
    void leave() {
        game.close();
    }

    private GritView grit() {
        return GritManager.view(game.player);
    }

    private double velocityY() {
        return game.player.getDeltaMovement().y;
    }

    /**
     * Takes one attack's damage as the drop in the target's health across the swing.
     */
    private float damageOfOneHit() {
        float health = game.target.getHealth();
        game.attack();
        return health - game.target.getHealth();
    }

    @Test
    void gritRechargesOnePointEvery160TicksWithARisingSound() throws Exception {
        game.command("tavern_brawl grit set 0");
        List<String> sounds = game.server.overworld().playedSounds;
        long revision = ClientGritState.get().revision();
        // 159 ticks is one short of the default 160-tick interval, so no point has come in yet,
        // but progress syncs have already raised the client's revision.
        game.tick(159);
        assertEquals(0, grit().current());
        assertTrue(ClientGritState.get().revision() > revision);
        game.tick(1);
        assertEquals(1, ClientGritState.get().current());
        game.tick(160);
        // The two points play two sounds with rising pitch: 0.85 first, then 1.0 once the bar is
        // full at 2.
        assertEquals(List.of("sound spell_engine:spell_cooldown_impact pitch 0.85", "sound spell_engine:spell_cooldown_impact pitch 1.0"), sounds);
        // At full grit the progress reads 0, and the client view equals the server's, revision
        // included.
        assertEquals(new GritView(2, 2, 0, 0F, grit().revision()), ClientGritState.get());
    }

    @Test
    void ruffianPiecesSpeedUpRecharge() throws Exception {
        for (String slot : List.of("head", "chest", "legs", "feet")) {
            game.wear("tavern_brawl:ruffian_" + slot);
        }
        assertEquals(1.5, game.attribute("tavern_brawl:grit_recharge_speed"));
        game.command("tavern_brawl grit set 1");
        // A speed of 1.5 gives 1.5/160 progress per tick: 106 ticks make 0.99375, which is not yet
        // a point, and the 107th tick makes 1.003, which is.
        game.tick(106);
        assertEquals(1, grit().current());
        game.tick(1);
        assertEquals(2, grit().current());
        game.wear("tavern_brawl:netherite_ruffian_head");
        assertEquals(1.0, game.attribute("generic.armor_toughness"));
        // Wearing the netherite head in place of the ruffian head moves the speed to 1.55; the
        // tolerance absorbs the float rounding in the sum.
        assertEquals(1.55, game.attribute("tavern_brawl:grit_recharge_speed"), 1e-6);
    }

    @Test
    void devCommandsSetAndGetGrit() throws Exception {
        // The command returns the grit that results, so set 1 returns 1.
        assertEquals(1, game.command("tavern_brawl grit set 1"));
        assertEquals(1, game.command("tavern_brawl grit get"));
        assertTrue(feedback.get(1).startsWith("Grit 1/2 (available 1, recharge 0%, speed 1.0x, revision "), feedback.get(1));
        // set 5 is clamped to the maximum of 2, and -1 is below the argument's minimum, so parsing
        // throws before the command runs.
        assertEquals(2, game.command("tavern_brawl grit set 5"));
        assertThrows(CommandSyntaxException.class, () -> game.command("tavern_brawl grit set -1"));
        game.cast("tavern_brawl:overextend");
        game.release();
        game.tick(1);
        var held = GritManager.reserve(game.player, 3).orElseThrow();
        // These 160 ticks, plus the one after the release, outlast the 160-tick Overextend effect,
        // so the maximum falls back to 2 while 3 points stay reserved.
        game.tick(160);
        // set 0 cannot go below the 3 reserved points, so grit stays at 3, above the maximum,
        // until the commit spends those points.
        assertEquals(3, game.command("tavern_brawl grit set 0"));
        assertTrue(held.commit(game.player));
        assertEquals(new GritView(0, 2, 0, 0F, grit().revision()), grit());
    }

    @Test
    void overextendRaisesAndRefillsGritOnStartAndRelease() {
        game.cast("tavern_brawl:overextend");
        game.tick(1);
        // One tick into the cast, both the maximum and the current grit are 3, and the recharge
        // speed is 1.5.
        assertEquals(new GritView(3, 3, 0, 0F, grit().revision()), grit());
        assertEquals(1.5, game.attribute("tavern_brawl:grit_recharge_speed"));
        game.tick(4);
        MobEffectInstance overextend = game.player.getActiveEffectsMap().get(TavernBrawlEffects.OVEREXTEND);
        // Five ticks after the cast the effect has 155 of its 160 ticks left; the release sets it
        // back to a full 160.
        assertEquals(155, overextend.getDuration());
        game.release();
        assertEquals(160, overextend.getDuration());
    }

    @Test
    void smashesSpendGritForUpAndDownMotion() {
        game.melee("tavern_brawl:rising_uppercut");
        // Right after the uppercut hit the point is not yet spent; it goes on the next tick, which
        // also sets the upward velocity to 1.0.
        assertEquals(2, grit().current());
        game.tick(1);
        assertEquals(1, grit().current());
        assertEquals(1.0, velocityY());
        game.player.setDeltaMovement(Vec3.ZERO);
        game.tick(1);
        assertEquals(1.0, game.player.getY());
        game.melee("tavern_brawl:dunk");
        game.tick(1);
        assertEquals(0, grit().current());
        // The dunk spends the last point and sets the velocity to -1.5, the down_smash_velocity
        // default seen in the config test.
        assertEquals(-1.5, velocityY());
        // Tracks the fastest fall while DOWN_SMASH lasts. Once the effect ends, the vertical
        // velocity is positive 0.6 times that peak and the fall distance is 0.
        double fastest = 0.0;
        while (game.player.hasEffect(TavernBrawlEffects.DOWN_SMASH)) {
            fastest = Math.max(fastest, -velocityY());
            game.tick(1);
        }
        assertEquals(fastest * 0.6, velocityY(), 1e-9);
        assertEquals(0.0F, game.player.fallDistance);
    }

    @Test
    void noGritOrAPlainSwingGivesNoSmash() throws Exception {
        // A plain attack spends no grit; at 0 grit the slobberknocker melee then starts no up
        // smash.
        game.attack();
        game.command("tavern_brawl grit set 0");
        game.melee("tavern_brawl:slobberknocker");
        game.tick(1);
        assertFalse(game.player.hasEffect(TavernBrawlEffects.UP_SMASH));
        assertEquals(0, grit().current());
    }

    @Test
    void gritThoseTeethAddsTwoDamagePerGritWithAGauntlet() throws Exception {
        game.hold("tavern_brawl:iron_gauntlet");
        float withGrit = damageOfOneHit();
        // Amplifier 1 is level II, one level for each of the 2 grit points.
        assertEquals(1, game.player.getActiveEffectsMap().get(TavernBrawlEffects.GRIT_DAMAGE).getAmplifier());
        game.command("tavern_brawl grit set 0");
        // At 0 grit the hit is 4 lower, which is 2 per point, and the effect is gone.
        assertEquals(withGrit - 4.0F, damageOfOneHit());
        assertFalse(game.player.hasEffect(TavernBrawlEffects.GRIT_DAMAGE));
        game.command("tavern_brawl grit set 2");
        game.hold("minecraft:iron_ingot");
        // At 2 grit, a hit with the ingot and a hit with an empty hand each deal 1.0.
        assertEquals(1.0F, damageOfOneHit());
        game.hold(null);
        assertEquals(1.0F, damageOfOneHit());
    }

    @Test
    void channelingDunkDampsVelocityForTenTicks() {
        game.player.setDeltaMovement(1.0, 0.0, 0.0);
        game.cast("tavern_brawl:dunk");
        game.tick(11);
        // A retention of 0.8 applied on ten of the eleven ticks leaves x at 0.8^10 ≈ 0.107.
        // Channeling the haymaker leaves x untouched.
        assertEquals(Math.pow(0.8, 10), game.player.getDeltaMovement().x, 1e-9);
        game.release();
        game.player.setDeltaMovement(1.0, 0.0, 0.0);
        game.cast("tavern_brawl:haymaker");
        game.tick(1);
        assertEquals(1.0, game.player.getDeltaMovement().x);
    }

    @Test
    void aSmashDuringHitstopWaitsForTheRelease() {
        game.player.freeze(3);
        game.melee("tavern_brawl:dunk");
        game.tick(2);
        // With 3 hitstop ticks the dunk's velocity stays 0 for two ticks and shows up on the third
        // tick.
        assertEquals(0.0, velocityY());
        game.tick(1);
        // 0.9 equals 0.6 × 1.5, the ratio and dunk speed of the smash test above.
        assertEquals(0.9, velocityY(), 1e-9);
        game.player.setDeltaMovement(0.3, 0.0, 0.0);
        game.player.freeze(5);
        game.melee("tavern_brawl:rising_uppercut");
        game.tick(1);
        assertTrue(game.player.hasEffect(TavernBrawlEffects.UP_SMASH));
        // During a 5-tick freeze the uppercut goes into the hitstop velocity, with x 0.3 kept and
        // y set to 1.0, while the real velocity stays 0.
        assertEquals(0.3, game.player.getVelocityHitstop().x);
        assertEquals(1.0, game.player.getVelocityHitstop().y);
        assertEquals(0.0, velocityY());
        game.tick(3);
        assertEquals(0.0, game.player.getY());
        // The player stays at y 0 through the fourth frozen tick and reaches 1.0 on the fifth.
        game.tick(1);
        assertEquals(1.0, game.player.getY());
    }

    @Test
    void fistWeaponsAreAnEmptyHandOrAGauntlet() {
        assertTrue(FistWeaponPredicate.test(ItemStack.EMPTY));
        assertTrue(FistWeaponPredicate.test(new ItemStack(TavernBrawlItems.netherite_gauntlet.item())));
        assertFalse(FistWeaponPredicate.test(new ItemStack(Items.IRON_INGOT)));
    }

    @Test
    void gritSurvivesRelogAndRespawnWithoutReservations() throws Exception {
        game.command("tavern_brawl grit set 1");
        GritManager.reserve(game.player, 1).orElseThrow();
        long revision = grit().revision();
        // The loaded state has no reservations and keeps the same revision, and after reconnecting
        // the client view matches it.
        game.relog();
        assertEquals(new GritView(1, 2, 0, 0F, revision), grit());
        assertEquals(grit(), ClientGritState.get());
        GritManager.reserve(game.player, 1).orElseThrow();
        game.respawn();
        // The respawn drops the second reservation, and the revision ends up 2 higher.
        assertEquals(new GritView(1, 2, 0, 0F, revision + 2), grit());
    }

    @Test
    void theClientRendersArmorAndFollowsGrit() throws Exception {
        List<Object> pieces = new ArrayList<>(TavernBrawlArmors.RUFFIAN.pieces());
        pieces.addAll(TavernBrawlArmors.RUFFIAN_NETHERITE.pieces());
        // Every ruffian and netherite ruffian piece has an armor renderer registered.
        pieces.forEach(piece -> assertNotNull(ArmorRenderers.get((Item) piece)));
        assertEquals("textures/armor/netherite_brawler.png", ArmorRenderers.get(TavernBrawlArmors.RUFFIAN_NETHERITE.feet).texture().path());
        game.command("tavern_brawl grit set 1");
        game.tick(1);
        assertEquals(1, ClientGritState.get().current());
        game.close();
        // Closing the game clears the client grit back to revision -1.
        assertEquals(-1L, ClientGritState.get().revision());
    }
}
