/*
 * Tests the grit sync packet's stream codec round trip and the client store's rule of keeping only
 * payloads that are not older than the one it holds.
 */
package dev.melneno.tavern_brawl.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.melneno.tavern_brawl.client.ClientGritState;

import io.netty.buffer.Unpooled;

import net.minecraft.network.RegistryFriendlyByteBuf;

import org.junit.jupiter.api.Test;

class GritSyncTest {
    @Test
    void codecDecodesWhatItEncodes() {
        // A revision of 2^40 checks that all 64 bits of the long survive the codec.
        var payload = new GritSyncPayload(3, 300, 1, 0.25F, 1L << 40);
        var buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        GritSyncPayload.CODEC.encode(buffer, payload);
        assertEquals(payload, GritSyncPayload.CODEC.decode(buffer));
    }

    @Test
    void clientKeepsTheNewestRevision() {
        ClientGritState.clear();
        ClientGritState.accept(new GritSyncPayload(1, 2, 0, 0F, 5L));
        ClientGritState.accept(new GritSyncPayload(0, 2, 0, 0F, 4L));
        assertEquals(1, ClientGritState.get().current());
        ClientGritState.accept(new GritSyncPayload(2, 2, 0, 0F, 5L));
        // The older revision 4 was ignored, but the equal revision 5 replaces the state, so ties
        // are accepted.
        assertEquals(2, ClientGritState.get().current());
        ClientGritState.clear();
        // After clear the revision is -1, below the 0 floor that NBT loading enforces.
        assertEquals(-1L, ClientGritState.get().revision());
    }
}
