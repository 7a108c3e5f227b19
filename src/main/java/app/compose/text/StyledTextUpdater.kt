/*
 * Holds annotated text, a modifier, a colour and an optional alignment, and renders them as H5Text
 * when invoked. The textAlign value maps to the align parameter, and null is passed through
 * unchanged.
 */
package app.compose.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign

class StyledTextUpdater(
    private val text: AnnotatedString,
    private val modifier: Modifier,
    private val color: Color,
    private val textAlign: TextAlign?,
) {
    @Composable
    operator fun invoke() {
        H5Text(
            text = text,
            modifier = modifier,
            color = color,
            align = textAlign
        )
    }
}
