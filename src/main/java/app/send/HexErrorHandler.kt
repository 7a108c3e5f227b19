/*
 * Serves as a base ResultCallback. It keeps the latest pending result and hides the Hex view when
 * notice code 782 arrives. Its helpers pass network checks and success or error wrapping to the
 * app.callback functions.
 */
package app.send

import android.content.Context
import app.base.ErrorResult
import app.base.SuccessResult
import app.callback.fromException
import app.callback.isNetworkAvailable
import app.callback.wrapSuccess
import app.callback.ResultCallback
import app.util.ContextUtils
import com.brinetia.hex.view.activity.HexActivity

abstract class HexErrorHandler : ResultCallback {
    var callbackTarget: Any? = null

    override fun onResult(pendingResult: Any?) {
        // Each call replaces the stored value, so only the most recent result is kept.
        callbackTarget = pendingResult
    }

    override fun showNotice(context: Context, code: Int, domain: String, message: String) {
        // error code 782 hides the Hex view of the current HexActivity
        if (code == 782) {
            // The safe cast yields null when no activity is found or it is not a HexActivity, and
            // then nothing happens.
            val activity = ContextUtils.findActivity(context) as? HexActivity
            if (activity != null) {
                activity.hideHex()
            }
        }
    }

    fun isOnline(context: Context): Boolean {
        return context.isNetworkAvailable()
    }

    fun toSuccessResult(data: Any?,context: Context): SuccessResult<Any?> {
        return wrapSuccess(data,context)
    }

    fun toErrorResult(exception: Exception, context: Context): ErrorResult {
        return fromException(exception, context)
    }
}
