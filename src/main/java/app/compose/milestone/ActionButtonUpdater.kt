/*
 * Stores the enabled flag, visibility, label and click handler, then passes them in that order to
 * ActionButton on each composable invocation.
 */
package app.compose.milestone

import androidx.compose.runtime.Composable

class ActionButtonUpdater(
    private val enabled: Boolean,
    private val visible: Boolean,
    private val label: String,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        ActionButton(enabled, visible, label, onClick)
    }
}
