/*
 * Composable lambda object that stores button parameters and forwards them to Surface each time it
 * is invoked.
 */
package app.state

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class RawButtonUpdater(
    private val modifier: Modifier,
    private val shape: Shape,
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val border: BorderStroke?,
    private val elevation: Dp,
    private val contentModifier: Modifier,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are passed by position, so their order must match Surface's parameter order;
        // reordering here could silently swap same-typed values such as the two Modifiers.
        Surface(
            modifier,
            shape,
            backgroundColor,
            contentColor,
            border,
            elevation,
            contentModifier,
            content,
        )
    }
}
