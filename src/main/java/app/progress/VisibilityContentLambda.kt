package app.progress

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object VisibilityContentLambda : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * Always composes the layout and never skips, whatever changed says. The layout gets changed =
     * 0, so it compares its own inputs.
     */
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                -2067918126,
                changed,
                -1,
                "com.brinetia.hex.view.compose.progress.ComposableSingletons\$ProgressStickerTutorialKt.lambda-1.<anonymous> (ProgressStickerTutorial.kt:107)"
            )
        }
        ProgressStickerTutorialLayout(
            composer = composer,
            changed = 0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
