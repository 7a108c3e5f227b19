/*
 * Captures the arguments for a button's background layer and draws them through ButtonBackground
 * when invoked as a composable lambda.
 */
package app.state

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class SurfaceLambda(
    val modifier: Modifier,
    val elevation: Dp,
    val contentFlags: Int,
    val color: Color,
    val contentColor: Color?,
    val padding: Dp?,
    val changedFlags: Int,
    val changedFlags2: Int
): @Composable() (() -> Unit) {
    /**
     * The colour, optional content colour and optional padding are forwarded unchanged, in
     * ButtonBackground's parameter order.
     */
    @Composable
    override operator fun invoke() {
        (ButtonBackground(modifier, elevation, contentFlags, color,contentColor, padding))
    }
}
