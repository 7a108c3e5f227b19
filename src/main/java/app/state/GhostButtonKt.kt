/*
 * Renders a borderless text button whose label takes the theme's brand surface color, resolved
 * through a Material text-button color set so the label color follows the enabled state.
 */
package app.state

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.theme.style.ThemeColors

@Composable
fun GhostNegativeButton(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: TextStyle = MaterialTheme.typography.button,
    onClick: () -> Unit,
) {
    val colors =
        ButtonDefaults.textButtonColors(
            contentColor = ThemeColors.getSurfaceBrand(MaterialTheme.colors),
        )
    // Reads the content color for the current enabled state from the same color set the TextButton
    // receives, then hands it to Text explicitly so the label uses the disabled color whenever the
    // button is disabled.
    val contentColor: State<Color> = colors.contentColor(enabled)
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
    ) {
        Text(
            text = text,
            color = contentColor.value,
            style = style,
        )
    }
}
