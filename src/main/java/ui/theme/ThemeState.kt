package ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.ui.text.font.FontFamily
import app.theme.style.AppColors
import app.theme.style.AppTypography
import app.theme.style.ExtendedColors
import app.theme.style.ThemeColors
import util.lazy.create

/**A class representing the configurable state of the application's theme.*/
open class ThemeState() {
    open val defaultIsLightTheme: Boolean
        get() = true
    open val defaultFontFamily: FontFamily
        get() = FontFamily.Default

    /**
     * The default reads the open defaultIsLightTheme on each read until a value is set, so a
     * subclass override is seen even though it is used from the base class.
     */
    private val lightThemeState = create { this.defaultIsLightTheme }

    /**Controls whether the UI should be rendered in light theme.*/
    internal var isLightTheme: Boolean by lightThemeState

    fun getColors(): Colors {
        // Colors are built fresh on every call from the current isLightTheme, so toggling it
        // changes the next result.
        return if (isLightTheme) {
            ThemeColors.createLightColors()
        } else {
            ThemeColors.createDarkColors()
        }
    }

    /**
     * Light and dark swap onBackground and success between the primary and secondary font roles.
     */
    fun getFontSet(): ExtendedColors {
        return if (isLightTheme) {
            ExtendedColors(
                AppColors.onSecondary.value.toLong(),
                AppColors.success.value.toLong(),
                AppColors.onBackground.value.toLong(),
                AppColors.onError.value.toLong()
            )
        } else {
            ExtendedColors(
                AppColors.warning.value.toLong(),
                AppColors.onBackground.value.toLong(),
                AppColors.success.value.toLong(),
                AppColors.onSurface.value.toLong()
            )
        }
    }

    companion object{
        /**
         * Typography does not depend on isLightTheme, so it lives on the companion and needs no
         * instance.
         */
        fun getDefaultTypography(): Typography {
            return AppTypography.getTypography()
        }
    }
}
