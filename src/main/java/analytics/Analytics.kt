package analytics

import android.content.Context
import android.util.Log
import com.brinetia.common.model.models.feature.Feature
import com.brinetia.hex.model.models.User

/** A named analytics record with its values. */
data class AnalyticsEvent(val name: String, val params: Map<String, Any?> = emptyMap())

/** No analytics service is bundled: events and the user profile are written to the Android log. */
class Analytics(private val context: Context) {
    /**
     * The context only supplies the package name that is appended to each line.
     */
    fun trackEvent(event: AnalyticsEvent) {
        Log.i(TAG, "event ${event.name} ${event.params} (${context.packageName})")
    }

    /**
     * A null user is logged as "identify null", because describe returns null.
     */
    fun identifyUser(user: User?) {
        Log.i(TAG, "identify ${describe(user)}")
    }

    /**
     * Each feature is written as name=enabled, in list order.
     */
    fun setUserProfile(user: User?, features: List<Feature>) {
        Log.i(TAG, "profile ${describe(user)} features=${features.map { "${it.name}=${it.enabled}" }}")
    }

    /** The user's id and progress: units collected of the milestone's need, milestones unlocked. */
    private fun describe(user: User?) = user?.let { "id=${it.id} points=${it.points()}/${it.pointsCap()} unlocked=${it.unlockedMilestones()}" }

    /**
     * ErrorMapper.logError also logs under this tag.
     */
    companion object {
        const val TAG = "Analytics"
    }
}
