/*
 * Keeps a click handler and a modifier, and renders MilestoneButton with both whenever it is
 * invoked as a composable.
 */
package app.compose.milestone

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ButtonUpdater(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        MilestoneButton(onClick, modifier)
    }
}
