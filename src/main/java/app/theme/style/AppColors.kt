package app.theme.style

import androidx.compose.ui.graphics.Color

/**
 * The fixed colour roles the components name, taken from AppPalette; success and warning are its
 * green and yellow 400, which it does not keep in fields.
 */
object AppColors {
    val primaryVariant = palette(AppPalette.teal400)
    val onPrimary = palette(AppPalette.white)
    val onSecondary = palette(AppPalette.neutral200)
    val onBackground = palette(AppPalette.neutral700)
    val onSurface = palette(AppPalette.neutral700)
    val onError = palette(AppPalette.white)
    val info = palette(AppPalette.blue400)
    /**
     * These are literal colour values, so they stay fixed even if AppPalette changes. The other
     * roles follow its swatches.
     */
    val success = Color(0xFF4AA810)
    val warning = Color(0xFFE59C0E)
}

/** A packed colour value of AppPalette as a Compose Color. */
internal fun palette(packed: Long) = Color(packed.toULong())
