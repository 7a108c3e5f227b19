/*
 * Holds the arguments for ProgressStickerLogo and composes it when invoked.
 */
package app.progress

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ProgressStickerLambda(
    private val text: String,
    private val leftMargin: Float,
    private val topMargin: Float,
    private val rightMargin: Float,
    private val bottomMargin: Float,
    private val resize: Boolean,
    private val modifier: Modifier,
) {

    /**
     * Composes the logo with the held arguments, the margins taken as dp.
     */
    @Composable
    operator fun invoke() {
        // The field names do not match the parameters they feed. leftMargin becomes size,
        // topMargin becomes expandedStart, rightMargin becomes centered, bottomMargin goes
        // unconverted to progress, and resize becomes showCloseButton.
        ProgressStickerLogo(
            logoUrl = text,
            size = leftMargin.dp,
            expandedStart = topMargin.dp,
            centered = rightMargin.dp,
            progress = bottomMargin,
            showCloseButton = resize,
            modifier = modifier,
        )
    }
}
