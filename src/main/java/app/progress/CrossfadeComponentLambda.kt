/*
 * Composable body that adds a crossfade plugin to a Landscapist image plugin component. The
 * plugin's duration is TimeUtils.secondsToMillis(1) narrowed to Int. The changed bits decide
 * whether the body runs or its group is skipped, and trace events wrap the body only while tracing
 * is on.
 */
package app.progress

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.util.TimeUtils
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent

object CrossfadeComponentLambda : Function3<ImagePluginComponent, Composer, Int, Unit> {

    override fun invoke(component: ImagePluginComponent, composer: Composer, changed: Int) {
        var dirty = changed
        // Mark whether the receiver changed when the caller did not already know
        if (changed and 0xe == 0) {
            // Either value falls inside the 0xe mask, so the skip test below sees a decided state.
            dirty = dirty or if (composer.changed(component)) 0x4 else 0x2
        }
        // The group is skipped only when dirty and 0x5b equals 0x12 while the composer is
        // skipping. With changed 0, dirty is 0x2 or 0x4, so the body runs.
        if (dirty and 0x5b != 0x12 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    127195903,
                    changed,
                    -1,
                    "com.brinetia.hex.view.compose.progress.ComposableSingletons\$ProgressStickerKt.lambda-1.<anonymous> (ProgressSticker.kt:317)"
                )
            }
            with(component) {
                +CrossfadePlugin(
                    TimeUtils.secondsToMillis(1).toInt()
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
