/*
 * Supplies the negation of a fixed Dp offset as a lambda.
 */
package app.progress

import androidx.compose.ui.unit.Dp

internal class NegatedDpLambda(private val offset: Dp) : () -> Dp {
    override fun invoke(): Dp = -offset
}
