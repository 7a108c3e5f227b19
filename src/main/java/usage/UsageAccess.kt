/*
 * Reports whether this app may read usage statistics by looking up its own uid and asking
 * AppOpsManager about the get-usage-stats op.
 */
package usage

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import app.util.TimeUtils

object UsageAccess {

    /**
     * Runs once, when the object is first accessed.
     */
    init {
        TimeUtils.computeTenMinutes()
    }

    fun hasUsageStatsAccess(context: Context): Boolean {
        try {
            val packageManager = context.packageManager
            val applicationInfo =
                packageManager.getApplicationInfo(context.packageName, 0)

            val appOpsManager =
                context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

            val mode = appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                applicationInfo.uid,
                applicationInfo.packageName
            )

            // Only MODE_ALLOWED counts; any other mode, such as default or ignored, yields false.
            return mode == AppOpsManager.MODE_ALLOWED
        } catch (ignored: PackageManager.NameNotFoundException) {
            // If the app's own package cannot be found, the check returns false rather than
            // throwing.
            return false
        }
    }
}
