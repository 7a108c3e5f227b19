package app.send

import android.content.Context
import app.base.AbstractBase
import app.base.SuccessResult
import app.callback.NetworkErrors
import app.callback.ResultCallback
import app.util.ContextUtils
import com.brinetia.hex.view.activity.HexActivity

/**
 * Keeps the last pending result and routes network checks and result wrapping through
 * NetworkErrors.
 */
abstract class HexErrorHandler : ResultCallback {
    private var callbackTarget: Any? = null

    override fun onResult(pendingResult: Any?) {
        callbackTarget = pendingResult
    }

    override fun showNotice(context: Context, code: Int, domain: String, message: String) {
        // error code 782 hides the Hex view of the current HexActivity
        if (code == 782) {
            val activity = ContextUtils.findActivity(context) as? HexActivity
            if (activity != null) {
                activity.hideHex()
            }
        }
    }

    fun isOnline(context: Context): Boolean {
        return NetworkErrors.isNetworkAvailable(context)
    }

    fun createHandler(data: Any?,context: Context): SuccessResult {
        return NetworkErrors.wrapSuccess(data,context)
    }

    fun toErrorResult(throwable: Throwable?, context: Context): AbstractBase {
        // The cast throws ClassCastException if the throwable is an Error and not an Exception.
        return NetworkErrors.fromException(this,(throwable as Exception?), context)
    }
}
