// Stand-in for Spell Engine's Spell: only its type, "active" or "passive".
package net.spell_engine.api.spell;

public final class Spell {
    public String type = "active";
}
