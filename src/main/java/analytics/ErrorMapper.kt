/*
 * Event factories only: each function returns a new AnalyticsEvent with a fixed snake_case name
 * and sends nothing. An event reaches the log only through Analytics.trackEvent. logError alone
 * has an effect, writing straight to the error log.
 */
package analytics

import android.util.Log
import app.base.ErrorResult

/** Builds the analytics events the screens and sessions report; errors carry their code, domain and message. */
object ErrorMapper {
    /**
     * The params become a map in order. A repeated key keeps its last value, and no params gives
     * an empty map.
     */
    private fun event(name: String, vararg params: Pair<String, Any?>) = AnalyticsEvent(name, mapOf(*params))
    private fun error(name: String, e: ErrorResult) =
        event(name, "code" to e.code, "domain" to e.domain, "message" to e.message)

    fun userLoadError(error: ErrorResult) = error("user_load_error", error)
    fun userReloadError(error: ErrorResult) = error("user_reload_error", error)
    fun loginError(error: ErrorResult) = error("login_error", error)
    /**
     * Takes any value, null included, under the single key value.
     */
    fun toEvent(value: Any?) = event("event", "value" to value)
    fun playTimeError(error: ErrorResult) = error("play_time_error", error)

    fun showEvent() = event("sheet_show")
    fun dismissEvent() = event("sheet_dismiss")
    fun sheetVisibleEvent() = event("sheet_visible")
    fun tutorialStart() = event("tutorial_start")
    fun tutorialEnd() = event("tutorial_end")
    fun stickerShownEvent() = event("sticker_shown")
    fun stickerHiddenEvent() = event("sticker_hidden")

    fun linkCheckStarted(url: String) = event("link_check_started", "url" to url)
    fun linkInvalid(url: String) = event("link_invalid", "url" to url)
    fun linkCheckTimedOut(url: String) = event("link_check_timed_out", "url" to url)

    fun sessionStarted() = event("session_started")
    fun sessionStopped() = event("session_stopped")
    fun sessionResumed() = event("session_resumed")
    fun sessionInactive() = event("session_inactive")
    /**
     * The milliseconds are passed through unchanged.
     */
    fun offlinePlayTime(todayMillis: Long) = event("offline_play_time", "today_millis" to todayMillis)

    fun logError(message: String?) {
        // A null message still logs, as the fixed text.
        Log.e(Analytics.TAG, message ?: "unknown error")
    }
}
