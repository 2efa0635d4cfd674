// Stand-in for Minecraft's LivingEntity: attributes, effects, equipment, health and movement over a flat floor at y = 0,
// with the optional hitstop mod's freeze (no movement while frozen, the held velocity applied on release).
package net.minecraft.world.entity;

import com.cleannrooster.visceral_combat.api.HitstopAccessor;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity implements HitstopAccessor {
    private static final double GRAVITY = 0.08;
    private static final double VERTICAL_DRAG = 0.98;

    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health = 20.0F;
    private boolean sprinting;
    private int hitstopTicks;
    private Vec3 velocityHitstop;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(level);
        this.attributes = new AttributeMap(type.attributes());
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.ARMOR_TOUGHNESS).add(Attributes.SAFE_FALL_DISTANCE);
    }

    @Override
    public void tick() {
        tickCount++;
        for (MobEffectInstance instance : List.copyOf(activeEffects.values())) {
            if (activeEffects.get(instance.getEffect()) == instance && !instance.tick(this)) {
                removeEffect(instance.getEffect());
            }
        }
        if (hitstopTicks > 0) {
            hitstopTicks--;
        }
        if (hitstopTicks == 0) {
            if (velocityHitstop != null) {
                setDeltaMovement(velocityHitstop);
                velocityHitstop = null;
            }
            move();
        }
    }

    private void move() {
        Vec3 velocity = getDeltaMovement();
        position = position.add(velocity);
        if (position.y <= 0.0) {
            position = new Vec3(position.x, 0.0, position.z);
            onGround = true;
            // Landing clears fallDistance without the fall damage Minecraft would deal from it.
            fallDistance = 0.0F;
            setDeltaMovement(velocity.x, Math.max(0.0, velocity.y), velocity.z);
        } else {
            onGround = false;
            fallDistance += (float) Math.max(0.0, -velocity.y);
            // Horizontal velocity is never damped here, while Minecraft scales it by friction each
            // tick.
            setDeltaMovement(velocity.x, (velocity.y - GRAVITY) * VERTICAL_DRAG, velocity.z);
        }
    }

    public void freeze(int ticks) {
        hitstopTicks = ticks;
        velocityHitstop = getDeltaMovement();
        setDeltaMovement(Vec3.ZERO);
    }

    @Override
    public int getHitstopTicks() {
        return hitstopTicks;
    }

    @Override
    public Vec3 getVelocityHitstop() {
        return velocityHitstop;
    }

    @Override
    public void setVelocityHitstop(Vec3 velocity) {
        velocityHitstop = velocity;
    }

    public AttributeMap getAttributes() {
        return attributes;
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    public boolean addEffect(MobEffectInstance instance) {
        MobEffectInstance current = activeEffects.get(instance.getEffect());
        boolean changed = true;
        if (current == null) {
            activeEffects.put(instance.getEffect(), instance);
            current = instance;
        } else {
            changed = current.update(instance);
        }
        if (changed) {
            instance.getEffect().value().addAttributeModifiers(attributes, current.getAmplifier());
        }
        instance.getEffect().value().onEffectStarted(this, instance.getAmplifier());
        return changed;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) {
            effect.value().removeAttributeModifiers(attributes);
        }
        return removed != null;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() {
        return activeEffects;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        // Modifiers switch at once here; Minecraft swaps them on the next tick, when it detects
        // the equipment change.
        forEachSlotModifier(equipment.put(slot, stack), slot, (instance, modifier) -> instance.removeModifier(modifier.id()));
        forEachSlotModifier(stack, slot, AttributeInstance::addTransientModifier);
    }

    private void forEachSlotModifier(ItemStack stack, EquipmentSlot slot, BiConsumer<AttributeInstance, AttributeModifier> action) {
        if (stack != null && !stack.isEmpty() && stack.getItem().slot() == slot) {
            stack.getItem().modifiers().forEach(entry -> {
                AttributeInstance instance = attributes.getInstance(entry.getKey());
                if (instance != null) {
                    action.accept(instance, entry.getValue());
                }
            });
        }
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        // Not clamped here, so health can go below zero; Minecraft clamps it between 0 and the max
        // health.
        this.health = health;
    }
}
