package app.progress

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object TutorialContentLambda : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skip only when nothing changed and the composer allows skipping
        if (changed and 0xB != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -672610746,
                    changed,
                    -1,
                    "com.brinetia.hex.view.compose.progress.ComposableSingletons\$ProgressStickerTutorialKt.lambda-2.<anonymous> (ProgressStickerTutorial.kt:167)"
                )
            }
            // Passes changed = 0 so the layout makes its own skip decision.
            ProgressStickerTutorialLayout(
                composer = composer,
                changed = 0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
