/*
 * Holds annotated text, a modifier and a colour, and renders them with OverlineText when invoked;
 * it passes no alignment or line limits.
 */
package app.compose.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

class PlainTextUpdater(
    private val text: AnnotatedString,
    private val modifier: Modifier,
    private val color: Color,
) {
    @Composable
    operator fun invoke() {
        OverlineText(
            text = text,
            modifier = modifier,
            color = color
        )
    }
}
