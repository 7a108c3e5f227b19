/*
 * Turns failures from API calls into ErrorResult values and checks whether the device has a usable
 * network. fromException sorts an exception by type: I/O errors become a generic network error,
 * and an HTTP 4xx response with a body is parsed as JSON and passed to fromJsonError. Other HTTP
 * errors and other exceptions keep a status or exception message.
 */
package app.callback

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.base.ErrorResult
import app.base.SuccessResult
import app.network.UserApi
import app.send.ApiClientFactory
import app.settings.ResponseBodies
import diagnostics.ErrorMessageSource
import json.JsonUtils
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

fun <T> ResultCallback.wrapSuccess(data: T, context: Context): SuccessResult<T> {
    return SuccessResult(data)
}

suspend fun ApiClientFactory.createApi(context: Context): UserApi {
    // The created service is passed to onResult before it is returned.
    return createApiService(context).also { onResult(it) }
}

fun ResultCallback.fromException(e: Exception, context: Context): ErrorResult {
    return try {
        if (e is IOException) {
            // The network error's fields come out in domain, message, code order and are reordered
            // for the ErrorResult constructor.
            val (domain, msg, code) = ErrorMessageSource.networkError().toTriple(context)
            ErrorResult(code, domain, msg)
        } else if (e is HttpException) {
            val code = e.code()
            val errorBody = e.response()?.errorBody()
            // Only a 4xx that has a body is parsed as JSON; a 4xx without a body, or any 500,
            // takes the message branch below.
            if (code in 400..499 && errorBody != null) {
                val jsonString = ResponseBodies.readBody(errorBody)
                // A missing or malformed body becomes an empty JSONObject, so a 404 with the body
                // text "oops" still goes through fromJsonError.
                val json = if (jsonString == null) JSONObject() else try {
                    JSONObject(jsonString)
                } catch (ignored: JSONException) {
                    JSONObject()
                }
                this.fromJsonError(context, json)
            } else {
                // The HTTP status message wins over the body text when present
                val bodyText = errorBody?.string()
                val statusMessage = e.message()
                val message = if (statusMessage.isNullOrEmpty()) bodyText else statusMessage
                ErrorResult(code, message = message)
            }
        } else {
            ErrorResult(null, message = e.message)
        }
    } catch (t: Exception) {
        // An exception thrown while reading or parsing the error body is itself turned into an
        // ErrorResult with no code instead of propagating.
        ErrorResult(null, message = t.message)
    }
}

fun ResultCallback.fromJsonError(context: Context, json: JSONObject): ErrorResult {
    return if (JsonUtils.hasError(json)) {
        // Missing fields fall back to code 0 and an empty domain and message.
        val errJson = JsonUtils.optJsonObject("err", json)
        val code = JsonUtils.optIntWithDefault(errJson, "code", 0)
        val domain = JsonUtils.optStringWithDefault(errJson, "domain", "")
        val msg = JsonUtils.optStringWithDefault(errJson, "msg", "")
        showNotice(context, code, domain, msg)
        ErrorResult(code, domain, msg)
    } else {
        // When there is no error, the whole JSON text becomes the message and the code stays null.
        ErrorResult(null, message = json.toString())
    }
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities: NetworkCapabilities? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
            val activeNetwork = connectivityManager.activeNetwork
            activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        }
        else -> {
            var result: NetworkCapabilities? = null
            // Before API 23 there is no active-network call, so the capabilities of the first
            // network that reports any are used.
            for (network in connectivityManager.allNetworks) {
                val c = connectivityManager.getNetworkCapabilities(network)
                if (c != null) {
                    result = c
                    break
                }
            }
            result
        }
    }
    return when {
        // Only Wi-Fi, cellular or Ethernet transport counts as available; missing capabilities, or
        // any other transport alone, gives false.
        capabilities == null -> false
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
        else -> false
    }
}
