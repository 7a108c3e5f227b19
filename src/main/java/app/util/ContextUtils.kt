package app.util

import analytics.ErrorMapper
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextUtils {
    /** Returns the hosting [Activity] of a Context, walking through ContextWrappers. */
    fun findActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }

    /** No-op; [name] is not used. */
    @Suppress("UnusedParameter")
    fun validateContextName(context: Context, name: String) {
    }

    /** Reports an app error by its name to the error log. */
    @Suppress("UnusedParameter")
    fun handleAppError(context: Context, name: String) = ErrorMapper.logError(name)
}
