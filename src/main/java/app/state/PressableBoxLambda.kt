/*
 * Bundles the arguments for the lower, pressable layer of a button and draws it through
 * ButtonBottom when invoked as a no-argument composable lambda.
 */
package app.state

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

class PressableBoxLambda(
    val scope: BoxScope,
    val shape: RoundedCornerShape,
    val elevation: Dp,
    val flags: Int,
    val enabled: Boolean,
    val buttonState: PressableButtonColors,
    val onClick: (Boolean) -> Unit,
    val pressed: Boolean,
    val onLongClick: () -> Unit,
    val changedFlags: Int
): @Composable() (() -> Unit) {
    /**
     * The arguments are passed by position, with onClick before pressed, so the order must match
     * ButtonBottom's parameters.
     */
    @Composable
    override operator fun invoke() {
        (ButtonBottom(scope, shape, elevation, flags,enabled,buttonState,onClick, pressed,onLongClick))

    }

}
