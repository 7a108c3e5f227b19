/*
 * Builds the Retrofit UserApi service on a configured OkHttp client. AppParamsInjector, made from
 * the package name, feeds RequestInterceptor, whose logging and chain interceptors are added in
 * that order, so OkHttp runs logging first. Cookies go through a JavaNetCookieJar over the
 * ResponseBodies cookie holder. All four timeouts share one millisecond value, and the response
 * cache is turned off. The class extends HexErrorHandler, so it also carries that callback
 * behaviour.
 */
package app.send

import android.content.Context
import app.network.UserApi
import app.settings.RequestInterceptor
import app.settings.ResponseBodies
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiClientFactory : HexErrorHandler() {
    fun createApiService(context: Context): UserApi {
        val params = AppParamsInjector(context.packageName)
        val interceptor = RequestInterceptor(params)
        val cookieStore = ResponseBodies.getCookieHolder()
        // Each timeout calls getCacheTimeout separately, so they match only while that call
        // returns one value.
        val client: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(interceptor.loggingInterceptor)
            .addInterceptor(interceptor.chainInterceptor)
            .cookieJar(
                JavaNetCookieJar(RequestInterceptor.getCookieHandler(cookieStore))
            )
            .callTimeout(ResponseBodies.getCacheTimeout(), TimeUnit.MILLISECONDS)
            .connectTimeout(ResponseBodies.getCacheTimeout(), TimeUnit.MILLISECONDS)
            .readTimeout(ResponseBodies.getCacheTimeout(), TimeUnit.MILLISECONDS)
            .writeTimeout(ResponseBodies.getCacheTimeout(), TimeUnit.MILLISECONDS)
            .cache(null)

            .build()


        // The base URL is read from the hex.baseUrl system property and falls back to the given
        // default when the property is unset.
        val api = Retrofit.Builder()
            .baseUrl(System.getProperty("hex.baseUrl", "https://api.example"))
            .client(client) // 使用自定义的client
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return api.create(UserApi::class.java)
    }
}
