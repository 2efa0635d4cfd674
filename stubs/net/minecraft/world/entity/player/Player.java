// Stand-in for Minecraft's Player; it also is Spell Engine's caster, as the real Spell Engine makes it.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.spell_engine.api.event.CombatEvents;
import net.spell_engine.internals.casting.SpellCast;
import net.spell_engine.internals.casting.SpellCasterEntity;

public class Player extends LivingEntity implements SpellCasterEntity {
    private SpellCast.Process spellCastProcess;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0);
    }

    @Override
    public void tick() {
        super.tick();
    }

    public void attack(Entity target) {
        CombatEvents.PLAYER_MELEE_ATTACK.invoker().onPlayerMeleeAttack(new CombatEvents.PlayerMeleeAttack.Args(this, target));
        if (target instanceof LivingEntity living) {
            // Deals the bare attack damage; Minecraft adds enchantment, critical and cooldown
            // scaling, and knockback.
            living.setHealth(living.getHealth() - (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
        }
        // Always here; Minecraft stops sprinting only after a sprint knockback hit.
        setSprinting(false);
    }

    @Override
    public SpellCast.Process getSpellCastProcess() {
        return spellCastProcess;
    }

    @Override
    public void setSpellCastProcess(SpellCast.Process process) {
        spellCastProcess = process;
    }
}
