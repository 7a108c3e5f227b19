/*
 * Holds one set of button-top arguments and renders them later when invoked as a no-argument
 * composable, so the captured values can be passed where a plain composable lambda is expected.
 */
package app.state

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

class BoxContentLambda(
    val scope: BoxScope,
    val width: Dp,
    val height: Dp,
    val border: BorderStroke?,
    val flags: Int,
    val enabled: Boolean,
    val buttonState: PressableButtonColors,
    val pressed: Boolean,
    val contentPadding: PaddingValues,
    val onClick: (Boolean) -> Unit,
    val onLongClick: () -> Unit,
    val content: @Composable() (RowScope.() -> Unit),
    val changedFlags: Int,
    val changedFlags2: Int
): @Composable() (() -> Unit) {
    /**
     * Each call reads the stored fields and passes them positionally to ButtonTop, so their order
     * here must match that parameter list.
     */
    @Composable
    override operator fun invoke() {
        (ButtonTop(scope, width,height, border, flags, enabled, buttonState, pressed, contentPadding, onClick, onLongClick, content))

    }
}
