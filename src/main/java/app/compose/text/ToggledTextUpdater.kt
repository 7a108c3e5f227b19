/*
 * Holds annotated text, a modifier, a colour, an optional alignment, a maximum line count and the
 * soft-wrap flag, and renders them with SmallEmphasisText when invoked. The textAlign value goes
 * to the align parameter; no minimum line count is passed.
 */
package app.compose.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign

class ToggledTextUpdater(
    private val text: AnnotatedString,
    private val modifier: Modifier,
    private val color: Color,
    private val textAlign: TextAlign?,
    private val maxLines: Int,
    private val softWrap: Boolean,
) {
    @Composable
    operator fun invoke() {
        SmallEmphasisText(
            text = text,
            modifier = modifier,
            color = color,
            align = textAlign,
            maxLines = maxLines,
            softWrap = softWrap
        )
    }
}
