/*
 * Detects taps on a button, reporting press start and end through onPress and running the current
 * click callback from onClickState on each tap.
 */
package app.state

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

// Presses and taps are only handled while both flags of the current state hold.
suspend fun PointerInputScope.tapGestureDetector(
    onPress: ((Boolean) -> Unit)?,
    interactionState: MutableState<ButtonState>,
    onClickState: State<() -> Unit>,
) = detectTapGestures(
    onPress = {
        if (interactionState.value.enabled && interactionState.value.clickable) {
            onPress?.invoke(true)
            // Suspends until release or cancellation. Its result is ignored, so false is reported
            // either way, even if the flags changed during the press.
            tryAwaitRelease()
            onPress?.invoke(false)
        }
    },
    onTap = {
        if (interactionState.value.enabled && interactionState.value.clickable) onClickState.value.invoke()
    }
)
