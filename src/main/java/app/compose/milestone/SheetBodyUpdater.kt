/*
 * Composable wrapper with no parameters that renders SheetBody when invoked.
 */
package app.compose.milestone

import androidx.compose.runtime.Composable

class SheetBodyUpdater {
    @Composable
    operator fun invoke() {
        SheetBody()
    }
}
