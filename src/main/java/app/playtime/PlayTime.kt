/*
 * Adds up how long a named player's ended sessions lasted, counting only today. The calendar holds
 * the day when it was last checked. Both addSession and getTodayMillis compare that day of the
 * year with today's, then move the calendar to now, so a new day drops the old total.
 */
package app.playtime

import java.util.Calendar
import java.util.Date

class PlayTime(val pid: String) {
    var totalMillis = 0L
    var calendar = Calendar.getInstance().apply { time = Date() }

    constructor(playSession: PlaySession) : this(playSession.name) {
        addSession(playSession)
    }

    // Only ended sessions count; the total restarts when the day has changed.
    fun addSession(playSession: PlaySession): PlayTime {
        if (playSession.isEnded) {
            val day = calendar[Calendar.DAY_OF_YEAR]
            calendar.time = Date()
            if (day == calendar[Calendar.DAY_OF_YEAR]) {
                totalMillis += playSession.elapsedMillis
            } else {
                totalMillis = playSession.elapsedMillis
            }
        }
        return this
    }

    fun getTodayMillis(): Long {
        val day = calendar[Calendar.DAY_OF_YEAR]
        calendar.time = Date()
        // For example, a total of 5000 ms kept from yesterday reads as 0 today.
        if (day != calendar[Calendar.DAY_OF_YEAR]) {
            totalMillis = 0L
        }
        return totalMillis
    }
}
