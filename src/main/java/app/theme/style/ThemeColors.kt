package app.theme.style

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

/**
 * The Material colour sets of the light and dark theme, and the brand colours read from a set.
 */
object ThemeColors {
    /**
     * Light and dark share primary, secondary and the on-colours of primary, secondary and error.
     * They differ in background, surface, error and the on-colours of background and surface.
     */
    fun createLightColors(): Colors = lightColors(
        primary = palette(AppPalette.teal300),
        primaryVariant = palette(AppPalette.teal400),
        secondary = palette(AppPalette.blue300),
        secondaryVariant = palette(AppPalette.blue400),
        background = palette(AppPalette.white),
        surface = palette(AppPalette.neutral100),
        error = palette(AppPalette.red400),
        onPrimary = palette(AppPalette.neutral700),
        onSecondary = palette(AppPalette.white),
        onBackground = palette(AppPalette.neutral700),
        onSurface = palette(AppPalette.neutral700),
        onError = palette(AppPalette.white),
    )

    /**
     * darkColors sets isLight to false, which getSurfaceBrand and getSecondaryBrand read to choose
     * their swatch.
     */
    fun createDarkColors(): Colors = darkColors(
        primary = palette(AppPalette.teal300),
        primaryVariant = palette(AppPalette.teal400),
        secondary = palette(AppPalette.blue300),
        secondaryVariant = palette(AppPalette.blue400),
        background = palette(AppPalette.neutral700),
        surface = palette(AppPalette.neutral600),
        error = palette(AppPalette.red300),
        onPrimary = palette(AppPalette.neutral700),
        onSecondary = palette(AppPalette.white),
        onBackground = palette(AppPalette.white),
        onSurface = palette(AppPalette.neutral100),
        onError = palette(AppPalette.white),
    )

    /** Brand colour for text and icons drawn on the surface. */
    fun getSurfaceBrand(colors: Colors): Color = if (colors.isLight) palette(AppPalette.blue400) else palette(AppPalette.indigo100)

    /** Colour of subtitles and body text. */
    fun getSecondaryBrand(colors: Colors): Color = if (colors.isLight) palette(AppPalette.neutral500) else palette(AppPalette.neutral300)
}

/** Colour of links in text. */
val brandPrimary: Color = palette(AppPalette.blue300)
