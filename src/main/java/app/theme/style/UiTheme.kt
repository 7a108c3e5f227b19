package app.theme.style

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.config.ThemeProvider

/**
 * The Material theme of the Hex UI, built from the current UiConfig.
 */
object UiTheme {
    @Composable
    fun Content(content: @Composable () -> Unit) {
        // Colours and typography are fetched again whenever Content recomposes, and Typography is
        // rebuilt each time.
        MaterialTheme(
            colors = ThemeProvider.getConfig().themeState.getColors(),
            typography = AppTypography.getTypography(),
            content = content,
        )
    }
}
