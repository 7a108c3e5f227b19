/*
 * Composable wrapper with no parameters that renders SheetHeader when invoked.
 */
package app.compose.milestone

import androidx.compose.runtime.Composable

class SheetHeaderUpdater {
    @Composable
    operator fun invoke() {
        SheetHeader()
    }
}
