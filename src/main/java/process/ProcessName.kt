/*
 * Returns this process's name: below Android P by reflectively calling
 * ActivityThread.currentProcessName, otherwise via Application.getProcessName with null mapped to
 * an empty string.
 */
package process

import android.app.Application
import android.os.Build

object ProcessName {

    fun currentProcessName(): String {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val activityThread = Class.forName("android.app.ActivityThread")
            val method = activityThread.getDeclaredMethod("currentProcessName")
            method.invoke(null) as String
        } else {
            Application.getProcessName() ?: ""
        }
    }
}
