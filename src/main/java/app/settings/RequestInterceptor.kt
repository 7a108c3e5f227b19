/*
 * Signs each outgoing HTTP request by rewriting its parameters before sending. chainInterceptor
 * sends GET and HEAD through a path that parses the URL query, and every other method through a
 * path that parses a form-style body. Both paths let the configuration and RequestSigner fill an
 * extras map, append that map, and add user-agent and accept-language headers. The companion holds
 * a shared cookie manager and a cache timeout.
 */
package app.settings

import app.send.AppParamsInjector
import app.util.TimeUtils
import hashing.RequestSigner
import util.lazy.LazyImpl
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer

class RequestInterceptor(configuration: AppParamsInjector) : ConfigSource {
    private val configuration: ConfigSource = configuration
    val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BASIC
    }

    override fun getSigningSecret(): String {
        return configuration.getSigningSecret()
    }

    override fun applyChanges(originalParams: HashMap<String, String>, paramsToAdd: HashMap<String, String>) {
        configuration.applyChanges(originalParams, paramsToAdd)
    }

    /**
     * The path depends on the method alone, so POST, PUT, PATCH and DELETE all take the body path
     * even when the body is null.
     */
    val chainInterceptor = Interceptor { chain ->
        var request = chain.request()
        if (request.method == "GET" || request.method == "HEAD")
            request = interceptAsGet(interceptor = this, request = request)
        else request = interceptWithBody(interceptor = this, request = request)
        chain.proceed(request)
    }

    private fun interceptAsGet(interceptor: RequestInterceptor, request: Request) : Request {
        val url = request.url
        val queries = HashMap<String, String>()

        val raw = url.query.orEmpty()
        // Only pieces with exactly one '=' are kept, so "a=1&b&c=2=3" yields just a→1, and a
        // repeated key keeps its last value.
        for(s in raw.split('&')) {
            val temp = s.split('=')
            if (temp.size == 2) queries[temp[0]] = temp[1]
        }
        val hash = HashMap<String, String>()
        interceptor.applyChanges(queries, hash)
        // Whatever applyChanges and signParams put into hash is added as extra query parameters,
        // and queries is not written back to the URL.
        RequestSigner.signParams(queries, hash, interceptor.configuration.getSigningSecret())

        val builder = request.url.newBuilder()
        for ((key, value) in hash)
            builder.addQueryParameter(key, value)
        return request.newBuilder()
            .url(builder.build())
            .apply {
                // addHeader appends rather than replaces, so a request that already has these
                // headers ends up with two values each.
                addHeader("user-agent", "Android")
                addHeader("accept-language", Locale.getDefault().language)
            }.build()
    }

    private fun interceptWithBody(interceptor: RequestInterceptor, request: Request) : Request {
        val body = request.body
        val raw = body?.let {
            val buffer = Buffer()
            body.writeTo(buffer)
            buffer.readUtf8()
        }.orEmpty()
        val queries = HashMap<String, String>()

        // An absent body reads as an empty string, which splits into one empty piece that is
        // skipped, so queries stays empty.
        for (s in raw.split('&')) {
            val temp = s.split('=')
            if (temp.size != 2) continue
            queries[temp[0]] = temp[1]
        }
        val hash = HashMap<String, String>()

        interceptor.applyChanges(queries, hash)
        RequestSigner.signParams(queries, hash, interceptor.configuration.getSigningSecret())

        return buildRequest(request = request, map = hash, method = request.method).apply {
            addHeader("user-agent", "Android")
            addHeader("accept-language", Locale.getDefault().language)
        }.build()
    }

    // Appends the extra parameters to the body and rebuilds it with the original method
    private fun buildRequest(request: Request, map: HashMap<String, String>, method: String) : Request.Builder {
        val body = request.body
        var rawBody = body?.let {
            val buffer = Buffer()
            body.writeTo(buffer)
            buffer.readUtf8()
        }.orEmpty()
        // Each extra entry gets a leading '&': body "a=1" plus {sig=x} gives "a=1&sig=x", and an
        // empty body gives "&sig=x".
        for ((key, value) in map) rawBody += "&$key=$value"
        // The original content type is reused, even when null; PUT and DELETE use their own
        // builder calls and other methods go through method().
        return when (method) {
            "PUT" -> request.newBuilder().put(rawBody.toRequestBody(body?.contentType()))
            "DELETE" -> request.newBuilder().delete(rawBody.toRequestBody(body?.contentType()))
            else -> request.newBuilder().method(method, rawBody.toRequestBody(body?.contentType()))
        }
    }
    companion object {
        /**
         * A CookieManager built with a null store uses the default in-memory store, and ACCEPT_ALL
         * takes cookies from any host.
         */
        val cookieHolder = LazyImpl { CookieManager(null, CookiePolicy.ACCEPT_ALL) }
        val cacheTimeout = TimeUtils.secondsToMillis(20)
        /**
         * Casts whatever the holder yields, so it throws if the holder produces anything other
         * than a CookieHandler.
         */
        fun getCookieHandler(holder: LazyImpl): CookieHandler = holder.value as CookieHandler
    }
}
