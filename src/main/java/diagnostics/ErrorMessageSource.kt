package diagnostics

import app.base.ErrorInfo
import com.brinetia.hex.R

/**
 * What a network call that failed with an IOException reports: domain, message resource and code.
 */
object ErrorMessageSource {
    /**
     * Returns a new ErrorInfo on each call, always with code -1.
     */
    fun networkError() = ErrorInfo("network", R.string.hex_error_network, -1)
}
