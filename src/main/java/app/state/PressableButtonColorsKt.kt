/*
 * Builds a default PressableButtonColors from the current Material theme: primary colours for the
 * flat state, primaryVariant for the elevated state, empty gradient lists and no shadow colour or
 * elevation.
 */
package app.state

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberPressableButtonColors(): PressableButtonColors {
    // Disabled colours are the enabled ones at reduced alpha, 0.5 for the background and 0.7 for
    // the content.
    val buttonColors =
        ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary,
            disabledBackgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.5f),
            disabledContentColor = MaterialTheme.colors.onPrimary.copy(alpha = 0.7f),
        )

    // Only background colours are given here, so the content colours are ButtonDefaults' own
    // defaults.
    val elevatedButtonColors =
        ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primaryVariant,
            disabledBackgroundColor = MaterialTheme.colors.primaryVariant.copy(alpha = 0.5f),
        )

    // remember has no keys, so the object built on first composition is kept; colour sets computed
    // on later recompositions are not used.
    return remember {
        PressableButtonColors(
            gradientColors = emptyList(),
            disabledGradientColors = emptyList(),
            buttonColors = buttonColors,
            elevatedButtonColors = elevatedButtonColors,
            shadowColor = null,
            shadowElevation = null,
        )
    }
}
