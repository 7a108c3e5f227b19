/*
 * Computes a Dp offset on each call, rereading the visibility callback and the arrow size state
 * every time instead of caching them.
 */
package app.progress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class ArrowOffsetLambda(
    private val isVisible: () -> Boolean,
    private val startOffset: Dp,
    private val endOffset: Dp,
    private val spacing: Dp,
    private val arrowSizeState: MutableState<Dp>
) : () -> Dp {

    override operator fun invoke(): Dp {
        return if (isVisible()) {
            // For example, start 100, end 20, spacing 8 and arrow 12 give 100-20-8-6-6 = 60dp, and
            // the hidden branch gives 88dp.
            startOffset - endOffset - spacing - arrowSizeState.value / 2 - 6.dp
        } else {
            startOffset - endOffset + spacing
        }
    }
}
