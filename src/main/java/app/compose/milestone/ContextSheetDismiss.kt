/*
 * Runs the caller's dismiss callback first, then records a dismiss analytics event through a new
 * Analytics instance.
 */
package app.compose.milestone

import android.content.Context
import analytics.Analytics
import analytics.ErrorMapper

class ContextSheetDismiss(private val context: Context, private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
        Analytics(context).trackEvent(ErrorMapper.dismissEvent())
    }
}
