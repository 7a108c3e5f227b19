package app.compose.milestone

import android.content.Context
import analytics.Analytics
import analytics.ErrorMapper

/**
 * Runs the caller's dismiss callback first, then records a dismiss event, so tracking never delays
 * the dismiss.
 */
class ContextDismissAction(private val context: Context, private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
        Analytics(context).trackEvent(ErrorMapper.dismissEvent())
        }
    }
