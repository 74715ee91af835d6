package com.cylabex.acts;

/** A small fixed palette of avatar colours. */
public enum AvatarColors {
    PALETTE(0xFFE53935, 0xFF8E24AA, 0xFF3949AB, 0xFF00897B, 0xFF43A047, 0xFFF4511E, 0xFF6D4C41, 0xFF546E7A);

    private final int[] colors;

    AvatarColors(int... colors) {
        this.colors = colors;
    }

    /** The same key always gives the same colour. */
    public int getColor(Object key) {
        // The remainder lies in -7..7, so abs gives an index from 0 to 7. A null key throws.
        return colors[Math.abs(key.hashCode() % colors.length)];
    }
}
