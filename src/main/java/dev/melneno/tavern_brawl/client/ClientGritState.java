/*
 * Holds the last grit snapshot received from the server for client-side reads; the field is
 * volatile so the newest snapshot is visible to every thread.
 */
package dev.melneno.tavern_brawl.client;

import dev.melneno.tavern_brawl.api.grit.GritView;
import dev.melneno.tavern_brawl.network.GritSyncPayload;

public final class ClientGritState {
    /**
     * Revision -1 marks the empty state, so any payload whose revision is zero or more is
     * accepted.
     */
    private static volatile GritView value = new GritView(0, 0, 0, 0f, -1L);

    private ClientGritState() {
    }

    public static GritView get() {
        return value;
    }

    public static void accept(GritSyncPayload payload) {
        // Older revisions are dropped; an equal revision still replaces the value.
        if (payload.revision() >= value.revision()) {
            value = new GritView(
                    payload.current(),
                    payload.maximum(),
                    payload.reserved(),
                    payload.rechargeProgress(),
                    payload.revision());
        }
    }

    public static void clear() {
        value = new GritView(0, 0, 0, 0f, -1L);
    }
}
