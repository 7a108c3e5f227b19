/*
 * Returns a fixed Dp offset: left edge minus arrow width plus padding.
 */
package app.progress

import androidx.compose.ui.unit.Dp

internal class BubbleOffsetLambda(
    private val leftEdge: Dp,
    private val arrowWidth: Dp,
    private val padding: Dp
) : () -> Dp {
    override fun invoke(): Dp = leftEdge - arrowWidth + padding
}
