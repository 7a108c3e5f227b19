package app.progress

import android.content.Context

/** Reads [isMoneyEnabled] for this context. */
internal fun Context.lookupMoneyEnabled(): Boolean = isMoneyEnabled()
