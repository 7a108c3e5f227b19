/*
 * Holds a flag and composable content, and hands both to ContentSwitch whenever it is invoked.
 */
package app.compose.milestone

import androidx.compose.runtime.Composable

class ContentSwitchUpdater(
    private val isEnabled: Boolean,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        ContentSwitch(isEnabled, content)
    }
}
