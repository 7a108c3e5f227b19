/*
 * Holds a fixed set of Compose colors as static final long fields, each built once in the static
 * initializer from a packed ARGB literal. The fields are assigned when the class is first
 * initialized and never change afterwards. Each getter returns the stored value unchanged. Callers
 * therefore get Compose's packed color form, not an android.graphics.Color or a raw ARGB int.
 */
package app.theme.style;

import androidx.compose.ui.graphics.ColorKt;

public abstract class AppPalette {
    /**
     * Each field keeps the long that ColorKt.Color returns, which is the packed value of a Compose
     * Color. To pass one to Kotlin code expecting Color, it must stay in this long form.
     */
    public static final long teal300;
    public static final long teal400;
    public static final long blue300;
    public static final long blue400;
    public static final long indigo100;
    public static final long red300;
    public static final long red400;
    public static final long white;
    public static final long neutral100;
    public static final long neutral200;
    public static final long neutral300;
    public static final long neutral400;
    public static final long neutral500;
    public static final long neutral600;
    public static final long neutral700;

    /**
     * Reads the value fixed by the static block, so the result is the same on every call.
     */
    public static long getTeal300() {
        return teal300;
    }

    public static long getTeal400() {
        return teal400;
    }

    public static long getBlue300() {
        return blue300;
    }

    public static long getBlue400() {
        return blue400;
    }

    public static long getIndigo100() {
        return indigo100;
    }

    public static long getRed300() {
        return red300;
    }

    public static long getRed400() {
        return red400;
    }

    public static long getWhite() {
        return white;
    }

    public static long getNeutral100() {
        return neutral100;
    }

    public static long getNeutral200() {
        return neutral200;
    }

    public static long getNeutral300() {
        return neutral300;
    }

    public static long getNeutral400() {
        return neutral400;
    }

    public static long getNeutral700() {
        return neutral700;
    }

    static {
        // Teal
        ColorKt.Color(4288348143L);
        ColorKt.Color(4284807393L);
        // Literals here use the long overload of Color, because a packed ARGB value with a high
        // alpha byte does not fit in a signed int.
        teal300 = ColorKt.Color(4280742354L);
        teal400 = ColorKt.Color(4278243253L);
        ColorKt.Color(4278301892L);

        // Blue
        ColorKt.Color(4288204286L);
        ColorKt.Color(4285248765L);
        blue300 = ColorKt.Color(4281241069L);
        blue400 = ColorKt.Color(4279395504L);

        // Indigo
        indigo100 = ColorKt.Color(4291612924L);
        ColorKt.Color(4288982259L);
        ColorKt.Color(4285956581L);
        ColorKt.Color(4282335137L);
        ColorKt.Color(4280160099L);

        // Purple
        ColorKt.Color(4292723455L);
        ColorKt.Color(4291929087L);
        ColorKt.Color(4290280422L);
        ColorKt.Color(4288235738L);

        // Violet
        ColorKt.Color(4290360063L);
        ColorKt.Color(4288581375L);
        ColorKt.Color(4287129855L);
        ColorKt.Color(4283905224L);

        // Green
        ColorKt.Color(4289195614L);
        ColorKt.Color(4287160876L);
        ColorKt.Color(4284926743L);
        ColorKt.Color(4283082768L);

        // Red
        ColorKt.Color(4294946981L);
        ColorKt.Color(4294867316L);
        red300 = ColorKt.Color(4294658389L);
        red400 = ColorKt.Color(4292620861L);

        // Yellow
        ColorKt.Color(4294959767L);
        ColorKt.Color(4294955614L);
        ColorKt.Color(4294687252L);
        ColorKt.Color(4293237774L);

        // Neutral
        white = ColorKt.Color(4294967295L);
        // Every static final field must be assigned exactly once in this block. Dropping or
        // repeating an assignment is a compile error.
        neutral100 = ColorKt.Color(4294111994L);
        neutral200 = ColorKt.Color(4292401388L);
        neutral300 = ColorKt.Color(4290098642L);
        neutral400 = ColorKt.Color(4286809253L);
        neutral500 = ColorKt.Color(4284112001L);
        neutral600 = ColorKt.Color(4281611607L);
        neutral700 = ColorKt.Color(4279309349L);

        // Translucent overlays
        ColorKt.Color(337190455);
        ColorKt.Color(437853751);
        ColorKt.Color(689511991);
        ColorKt.Color(1075387959);
        ColorKt.Color(3004767799L);
    }
}
