// Stand-in for Minecraft's EntityType: here only the default attributes of each type.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;

public final class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>(Player::createAttributes);
    public static final EntityType<LivingEntity> ARMOR_STAND = new EntityType<>(LivingEntity::createLivingAttributes);

    private final Supplier<AttributeSupplier.Builder> defaults;
    /**
     * Minecraft keeps default attributes in DefaultAttributes, not on the type.
     */
    public final List<Holder<Attribute>> addedAttributes = new ArrayList<>();

    private EntityType(Supplier<AttributeSupplier.Builder> defaults) {
        this.defaults = defaults;
    }

    public AttributeSupplier attributes() {
        AttributeSupplier.Builder builder = defaults.get();
        addedAttributes.forEach(builder::add);
        return builder.build();
    }
}
