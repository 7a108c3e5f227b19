/*
 * Computes a Dp offset on each call: when visible it depends only on the current arrow size,
 * otherwise only on the start and end offsets.
 */
package app.progress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class ArrowOffsetLambdaNegated(
    private val isVisible: () -> Boolean,
    private val startOffset: Dp,
    private val endOffset: Dp,
    private val arrowSizeState: MutableState<Dp>
) : () -> Dp {

    override operator fun invoke(): Dp {
        return if (isVisible()) {
            6.dp + -arrowSizeState.value / 2
        } else {
            startOffset - endOffset
        }
    }
}
