/*
 * Times one play session on the elapsed-realtime clock, starting when the object is built; an end
 * time of zero means the session is still running.
 */
package app.playtime

import android.os.SystemClock

class PlaySession(var name: String) {
    var startTime: Long = SystemClock.elapsedRealtime()
    var endTime: Long = 0L

    /**
     * Copies both timestamps, so the copy measures the same span.
     */
    constructor(playSession: PlaySession) : this(playSession.name) {
        startTime = playSession.startTime
        endTime = playSession.endTime
    }

    fun stop() {
        // A second stop keeps the first end time.
        if (endTime != 0L) return
        endTime = SystemClock.elapsedRealtime()
    }

    // A running session is measured up to now.
    val elapsedMillis
        get() = if (endTime == 0L) SystemClock.elapsedRealtime() - startTime else endTime - startTime

    val isEnded
        get() = endTime != 0L

    fun toPlayTime(): PlayTime {
        return PlayTime(this)
    }
}
