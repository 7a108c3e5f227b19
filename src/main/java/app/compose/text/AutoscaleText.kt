/*
 * Draws annotated text with a Material Text, and when auto-sizing is on and the code is not
 * running in an inspection preview, shrinks the font over repeated layout passes until the text no
 * longer overflows. Two remembered states drive this. Scale multiplies the font size, and visible
 * keeps drawing off until the shrinking ends.
 */
package app.compose.text

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun AutoscaleText(
    text: AnnotatedString,
    style: TextStyle,
    modifier: Modifier = Modifier,
    autoSize: Boolean = true,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    align: TextAlign? = null,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: ImmutableMap<String, InlineTextContent> = persistentMapOf(),
) {
    // Only the layout callback sets this, and it only ever sets it to true.
    var visible by remember { mutableStateOf(false) }
    // Each overflowing layout lowers this by 3%, which recomposes Text with a smaller font and
    // starts another layout pass.
    var scale by remember { mutableStateOf(1f) }
    // In previews, or with autoSize off, the text is laid out once at the given size and uses the
    // caller's overflow setting.
    if (LocalInspectionMode.current || !autoSize) {
        Text(
            text = text,
            color = color,
            fontWeight = fontWeight,
            textAlign = align,
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            minLines = minLines,
            inlineContent = inlineContent,
            style = style,
            modifier = modifier
        )
    } else {
        // On this path the caller's overflow argument is ignored in favour of Visible.
        Text(
            text = text,
            color = color,
            fontWeight = fontWeight,
            textAlign = align,
            softWrap = softWrap,
            overflow = TextOverflow.Visible,
            maxLines = maxLines,
            minLines = minLines,
            inlineContent = inlineContent,
            style = style.copy(fontSize = style.fontSize.times(scale)),
            onTextLayout = { textLayout ->
                // Shrink the font step by step until the text fits, then reveal it.
                if (textLayout.hasVisualOverflow && scale >= 0.5f) {
                    // Starting from 1.0, the scale goes 0.97, 0.9409 and so on. After 23 steps it
                    // reaches about 0.496, below the 0.5 floor, so the next pass reveals the text
                    // even if it still overflows.
                    scale = scale * 0.97f
                } else {
                    // Reached once the text fits or the scale floor has been passed.
                    visible = true
                }
            },
            modifier = modifier.drawWithContent {
                // Layout still runs while drawing is skipped, so the oversized intermediate passes
                // are never shown.
                if (visible) drawContent()
            }
        )
    }
}
