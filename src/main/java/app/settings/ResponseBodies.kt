/*
 * Exposes the interceptor's shared cookie holder and cache timeout, and reads a response body into
 * one string.
 */
package app.settings

import java.io.BufferedReader
import java.io.IOException
import okhttp3.ResponseBody

abstract class ResponseBodies {
    companion object {
        fun getCookieHolder() = RequestInterceptor.cookieHolder
        fun getCacheTimeout() = RequestInterceptor.cacheTimeout

        fun readBody(response: ResponseBody): String? {
            val stringBuilder = StringBuilder()
            val reader = BufferedReader(response.charStream())
            try {
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            return stringBuilder.toString()
        }
    }
}
