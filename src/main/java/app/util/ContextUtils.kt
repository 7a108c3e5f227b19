package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Returns the hosting [Activity] of a Context, walking through ContextWrappers. */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/** No-op; [name] is not used. */
@Suppress("UnusedParameter")
fun Context.validateContextName(name: String) {
}
