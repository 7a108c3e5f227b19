package app.state2

import com.brinetia.hex.view.activity.HexActivity

internal class CompletionCallbackCoroutine(
    private val callback: HexActivity.Companion.OnCompletionCallback,
    private val activity: HexActivity
) {
    /**
     * Passes the result of activity.login straight to the callback.
     */
    suspend fun execute() { callback.onCompletion(activity.login()) }
}
