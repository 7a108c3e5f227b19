package ui.config

import androidx.compose.ui.text.font.FontFamily
import app.theme.contract.ThemeMarker
import ui.theme.ThemeState

/**A configuration data class for theme and UI elements.*/
data class UiConfig(
    val theme: ThemeMarker,
    val themeState: ThemeState = ThemeState(),
    val fontFamily: FontFamily = themeState.defaultFontFamily,
)
