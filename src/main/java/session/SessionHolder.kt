/*
 * Keeps at most one PlayTime, built from ended PlaySessions, until takeSession returns it and
 * clears the slot.
 */
package session

import app.playtime.PlaySession
import app.playtime.PlayTime

object SessionHolder {
    private var currentSession: PlayTime? = null

    fun addSession(session: PlaySession) {
        if (!session.isEnded) return

        if (currentSession == null) {
            currentSession = PlayTime(session)
            return
        }

        currentSession?.let {
            // Ended sessions whose name differs from the held pid are dropped, not queued.
            if (it.pid == session.name) {
                currentSession?.let { time -> time.addSession(session) }
            }
        }
    }

    fun takeSession(): PlayTime? {
        val session = currentSession
        currentSession = null
        return session
    }

    fun getSession(): PlayTime? {
        return currentSession
    }
}
