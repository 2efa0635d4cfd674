package dev.melneno.tavern_brawl.api.grit;

/**
 * Immutable grit snapshot; available subtracts reserved from current, clamped at zero.
 */
public record GritView(int current, int maximum, int reserved, float rechargeProgress, long revision) {
    public int available() {
        return Math.max(0, current - reserved);
    }
}
