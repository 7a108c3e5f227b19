/*
 * Encodes an exception's stack trace text as UTF-8 bytes in single-line Base64.
 */
package diagnostics

import android.util.Base64

object ExceptionEncoder {
    @JvmStatic
    fun encodeStackTrace(e: Exception): String {
        val toEncode = e.stackTraceToString().toByteArray()
        return Base64.encodeToString(toEncode, Base64.NO_WRAP)
    }
}
