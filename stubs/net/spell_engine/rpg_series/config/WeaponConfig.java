// Stand-in for Spell Engine's rpg_series weapon config.
package net.spell_engine.rpg_series.config;

public class WeaponConfig {
    public float attack_damage;

    public WeaponConfig() {
    }

    public WeaponConfig(float attackDamage) {
        this.attack_damage = attackDamage;
    }
}
