/*
 * Holds one process-wide UiConfig, starting with a no-op theme, which setConfig replaces
 * wholesale.
 */
package app.config

import app.theme.contract.NoOpTheme
import ui.config.UiConfig
import ui.theme.ThemeState

object ConfigHolder {
    @JvmField
    var config: UiConfig = UiConfig(theme = NoOpTheme(), themeState = ThemeState())

    fun setConfig(newConfig: UiConfig) {
        config = newConfig
    }
}
