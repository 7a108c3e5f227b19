/*
 * Value holder for four Compose colors in packed long form. Equality, hashing and the text form
 * are all defined over the same four fields in declaration order. As a result, two instances built
 * from identical longs compare equal, hash alike and print the same text.
 */
package app.theme.style;

import androidx.compose.ui.graphics.Color;

public final class ExtendedColors {
    public final long secondaryBackground;
    public final long secondaryOnBackground;
    public final long tertiaryBackground;
    public final long tertiaryOnBackground;

    public final long getSecondaryBackground() {
        return this.secondaryBackground;
    }

    public final long getSecondaryOnBackground() {
        return this.secondaryOnBackground;
    }

    public final long getTertiaryBackground() {
        return this.tertiaryBackground;
    }

    public final long getTertiaryOnBackground() {
        return this.tertiaryOnBackground;
    }

    @Override
    public final String toString() {
        // Prints each packed long through android.graphics.Color.valueOf, so the output shows
        // Color objects rather than raw numbers.
        return "ExtendedColors(secondaryBackground=" + android.graphics.Color.valueOf(this.secondaryBackground) + ", secondaryOnBackground=" + android.graphics.Color.valueOf(this.secondaryOnBackground) + ", tertiaryBackground=" + android.graphics.Color.valueOf(this.tertiaryBackground) + ", tertiaryOnBackground=" + android.graphics.Color.valueOf(this.tertiaryOnBackground) + ')';
    }

    @Override
    public final int hashCode() {
        // Combines the field hashes with multiplier 31. For example, hashes 1, 2, 3 and 4 give
        // ((1*31+2)*31+3)*31+4 = 31810. Larger values wrap on int overflow.
        return (((((Long.hashCode(this.secondaryBackground) * 31) + Long.hashCode(this.secondaryOnBackground)) * 31) + Long.hashCode(this.tertiaryBackground)) * 31) + Long.hashCode(this.tertiaryOnBackground);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false. Because the class
        // is final, no subclass can break symmetry.
        if (!(obj instanceof ExtendedColors)) {
            return false;
        }
        ExtendedColors extendedColors = (ExtendedColors) obj;
        // Compares the raw packed longs, so two colors are equal only if every bit matches.
        return this.secondaryBackground == extendedColors.secondaryBackground && this.secondaryOnBackground == extendedColors.secondaryOnBackground && this.tertiaryBackground == extendedColors.tertiaryBackground && this.tertiaryOnBackground == extendedColors.tertiaryOnBackground;
    }

    /**
     * Stores the four values exactly as given, with no checks.
     */
    public ExtendedColors(long secondaryBackground, long secondaryOnBackground, long tertiaryBackground, long tertiaryOnBackground) {
        this.secondaryBackground = secondaryBackground;
        this.secondaryOnBackground = secondaryOnBackground;
        this.tertiaryBackground = tertiaryBackground;
        this.tertiaryOnBackground = tertiaryOnBackground;
    }
}
