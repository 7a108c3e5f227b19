/*
 * Semantics block, usable as a lambda, that marks a node as a button with a click action and flags
 * it disabled when not enabled.
 */
package app.state

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role

class PressableSemantics(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        with(receiver) {
            role = Role.Button
            // The accessibility click calls the stored handler and reports true whether or not the
            // button is enabled; disabled state is signalled only by the separate flag.
            onClick { this@PressableSemantics.onClick(); true }
            if (!enabled) {
                disabled()
            }
        }
    }
}
