package app.theme.style

/**
 * Fixed brand colours that do not follow the light or dark theme.
 */
object BrandColors {
    /**
     * Fixed at object initialisation, so a theme switch does not change them.
     */
    val onPrimary = palette(AppPalette.white)
    val disabled = palette(AppPalette.neutral300)
    val surface = palette(AppPalette.indigo100)
    val background = palette(AppPalette.white)
    val secondary = palette(AppPalette.blue400)
}
