/*
 * Replaces the held ButtonState with one built from both flags.
 */
package app.state

import androidx.compose.runtime.MutableState

suspend fun ToggleStateEffect(
    pressed: Boolean,
    isDelayed: Boolean,
    isPressed: MutableState<ButtonState>,
) {
    isPressed.value = ButtonState(pressed, isDelayed)
}
