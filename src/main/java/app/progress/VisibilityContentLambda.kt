package app.progress

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object VisibilityContentLambda {

    /**
     * Always composes the layout, whatever the visibility scope's state.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        ProgressStickerTutorialLayout()
    }
}
