// Stand-in for Fabric API's ServerPlayNetworking: encodes a payload to bytes and hands them to the local client.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    /**
     * Both methods ignore player: canSend checks the local client's receivers, and send delivers
     * there at once.
     */
    public static boolean canSend(ServerPlayer player, CustomPacketPayload.Type<?> type) {
        return ClientPlayNetworking.getGlobalReceivers().contains(type.id());
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        var buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        PayloadTypeRegistry.playS2C().get(payload.type()).encode(buffer, payload);
        ClientPlayNetworking.handle(payload.type(), buffer);
    }
}
