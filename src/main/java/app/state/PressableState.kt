package app.state

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Press and tap handling of PressableButton. The pointer moves the pressed state unless the caller
 * holds it through stateNumber; a tap reports that state to onClick, launched in the button's scope.
 */
class PressableState(
    private val scope: CoroutineScope,
    private val stateNumber: Boolean?,
    private val onClick: (Boolean) -> Unit,
    private val isPressed: MutableState<Boolean>,
) {
    fun onPress(pressed: Boolean) {
        // A non-null stateNumber means the caller owns the pressed state, so pointer events leave
        // it as it is.
        if (stateNumber == null) setFlag(isPressed, pressed)
    }

    fun onTap() {
        // The state is read when the coroutine runs, not at the moment of the tap.
        scope.launch { onClick(isPressed(isPressed)) }
    }
}
