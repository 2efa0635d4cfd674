// Stand-in for Spell Engine's casting: a cast starts, channels each tick while held, and ends on release.
package net.spell_engine.internals.casting;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.event.SpellEvents;

public final class SpellCast {
    private SpellCast() {
    }

    public static void start(Player caster, Holder<Spell> spell) {
        caster.setSpellCastProcess(new Process(spell, caster.level().getGameTime()));
        fire(caster, spell, Action.START);
    }

    public static void channel(Player caster) {
        Process process = caster.getSpellCastProcess();
        if (process != null) {
            fire(caster, process.spell(), Action.CHANNEL);
        }
    }

    public static void release(Player caster) {
        Process process = caster.getSpellCastProcess();
        if (process != null) {
            fire(caster, process.spell(), Action.RELEASE);
            caster.setSpellCastProcess(null);
        }
    }

    private static void fire(Player caster, Holder<Spell> spell, Action action) {
        SpellEvents.SPELL_CAST.invoker().onSpellCast(new SpellEvents.Cast.Args(caster, spell, action));
    }

    public enum Action {
        CHANNEL,
        RELEASE,
        START
    }

    public record Process(Holder<Spell> spell, long startedAt) {
        public ResourceLocation id() {
            return spell.unwrapKey().orElseThrow().location();
        }

        public int spellCastTicksSoFar(long gameTime) {
            return (int) (gameTime - startedAt);
        }
    }
}
