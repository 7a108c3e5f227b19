/*
 * Holds an error domain, code and message resource, and resolves the message to text only when a
 * triple is requested.
 */
package app.base

import android.content.Context
import androidx.annotation.StringRes

class ErrorInfo(val errorDomain: String, @StringRes val messageRes: Int, val code: Int) {
    fun toTriple(context: Context) = Triple(errorDomain, defaultResolver(context, messageRes), code)
    companion object {
        // Replaceable at runtime; it defaults to looking the id up with Context.getString.
        @JvmField
        var defaultResolver: ResourceStringResolver = defaultStringResolver
    }
}
