/*
 * Text layout callback that sets a shared Boolean state to true when a layout reports visual
 * overflow; nothing here ever sets it back to false.
 */
package app.compose.milestone

import androidx.compose.runtime.MutableState

class OverflowStateUpdater(
    private val state: MutableState<Boolean>,
) : (androidx.compose.ui.text.TextLayoutResult) -> Unit {
    override fun invoke(result: androidx.compose.ui.text.TextLayoutResult) {
        if (result.hasVisualOverflow) state.value = true
    }
}
