/*
 * Captures text, modifier, colour, optional alignment, line limits and the soft-wrap setting, then
 * renders them through SmallText when invoked. The textAlign value goes to SmallText's align
 * parameter, and null is passed as is. Unlike ToggledTextUpdater, this wrapper forwards both
 * maxLines and minLines.
 */
package app.compose.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign

class OverflowTextUpdater(
    private val text: AnnotatedString,
    private val modifier: Modifier,
    private val color: Color,
    private val textAlign: TextAlign?,
    private val maxLines: Int,
    private val minLines: Int,
    private val softWrap: Boolean,
) {
    @Composable
    operator fun invoke() {
        SmallText(
            text = text,
            modifier = modifier,
            color = color,
            align = textAlign,
            maxLines = maxLines,
            minLines = minLines,
            softWrap = softWrap
        )
    }
}
