// Stand-in for Spell Engine's rpg_series armor set config: per piece, armor points and attribute modifiers.
package net.spell_engine.rpg_series.config;

import java.util.ArrayList;
import java.util.List;

public class ArmorSetConfig {
    public Piece head;
    public Piece chest;
    public Piece legs;
    public Piece feet;

    public static ArmorSetConfig with(Piece head, Piece chest, Piece legs, Piece feet) {
        ArmorSetConfig config = new ArmorSetConfig();
        config.head = head;
        config.chest = chest;
        config.legs = legs;
        config.feet = feet;
        return config;
    }

    public static class Piece {
        public int armor;
        public List<AttributeModifier> attributes = new ArrayList<>();

        public Piece() {
        }

        public Piece(int armor) {
            this.armor = armor;
        }

        public Piece add(AttributeModifier modifier) {
            attributes.add(modifier);
            return this;
        }
    }
}
