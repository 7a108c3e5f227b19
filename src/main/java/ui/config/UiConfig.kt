package ui.config

import app.theme.contract.ThemeMarker
import ui.theme.ThemeState

/**A configuration data class for theme and UI elements.*/
data class UiConfig(val features: ThemeMarker, val theme: ThemeState)
