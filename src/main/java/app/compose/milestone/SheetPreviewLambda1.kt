/*
 * Singleton composable entry point that renders MilestonePreview with no arguments.
 */
package app.compose.milestone

import androidx.compose.runtime.Composable

object SheetPreviewLambda1 {
    @Composable
    operator fun invoke() {
        MilestonePreview()
    }
}
