/*
 * Composes ProgressStickerTutorialLayout with no arguments and nothing else.
 */
package app.progress

import androidx.compose.runtime.Composable

object TutorialContentLambda {

    @Composable
    operator fun invoke() {
        ProgressStickerTutorialLayout()
    }
}
