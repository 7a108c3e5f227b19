/*
 * Shows a sticker flag for a set time and logs analytics around it. When delta is positive, it
 * sets visibleState, tracks a shown event, waits delayMillis, then clears the flag and tracks a
 * hidden event.
 */
package app.progress

import android.content.Context
import analytics.Analytics
import analytics.ErrorMapper
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PulseCoroutine(
    private val delta: Int,
    private val context: Context,
    private val delayMillis: Long,
    private val visibleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Does nothing when delta is zero or negative, so no show or hide events are tracked.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (delta > 0) {
            visibleState.value = true

            Analytics(context)
                .trackEvent(
                    event = ErrorMapper.stickerShownEvent()
                )

            // delay is cancellable, so if cancellation comes during the wait, the flag stays true
            // and no hidden event is tracked.
            delay(delayMillis)
            visibleState.value = false

            Analytics(context)
                .trackEvent(
                    event = ErrorMapper.stickerHiddenEvent()
                )
        }
    }
}
