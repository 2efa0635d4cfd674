/*
 * Defines the server-to-client snapshot of a player's grit: current, maximum and reserved amounts,
 * recharge progress and a revision counter. The from method copies a view into the record. The
 * codec writes and reads the five fields in one fixed order.
 */
package dev.melneno.tavern_brawl.network;

import dev.melneno.tavern_brawl.api.grit.GritView;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record GritSyncPayload(
        int current,
        int maximum,
        int reserved,
        float rechargeProgress,
        long revision) implements CustomPacketPayload {
    public static final Type<GritSyncPayload> ID = new Type<>(ResourceLocation.fromNamespaceAndPath(
            "tavern_brawl",
            "grit_sync"));

    /**
     * ofMember pairs the instance encoder with the static decoder.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, GritSyncPayload> CODEC = StreamCodec.ofMember(
            GritSyncPayload::write,
            GritSyncPayload::read);

    public static GritSyncPayload from(final GritView view) {
        return new GritSyncPayload(
                view.current(),
                view.maximum(),
                view.reserved(),
                view.rechargeProgress(),
                view.revision());
    }

    /**
     * The field order here must match read exactly. Var-int encoding keeps small values short; for
     * example, a current of 3 takes a single byte.
     */
    private void write(final RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(current);
        buffer.writeVarInt(maximum);
        buffer.writeVarInt(reserved);
        buffer.writeFloat(rechargeProgress);
        buffer.writeVarLong(revision);
    }

    /**
     * Constructor arguments are evaluated left to right, so the reads consume the buffer in the
     * same order that write produced it.
     */
    private static GritSyncPayload read(final RegistryFriendlyByteBuf buffer) {
        return new GritSyncPayload(
                buffer.readVarInt(),
                buffer.readVarInt(),
                buffer.readVarInt(),
                buffer.readFloat(),
                buffer.readVarLong());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
