/*
 * Runs user-related network calls through one shared ApiClientFactory sender and returns each
 * outcome as an ApiResult instead of throwing. Each suspend method builds an API from the sender,
 * usually adds a device UUID, passes the call's result to wrapSuccess and turns any exception into
 * an error result with toErrorResult. onResult sets the sender's callback target, while showNotice
 * and isOnline forward straight to the sender.
 */
package app.network

import android.content.Context
import com.brinetia.hex.view.activity.HexActivity
import app.base.ApiResult
import app.callback.createApi
import app.callback.wrapSuccess
import app.callback.ResultCallback
import app.device.DeviceIdentity
import app.playtime.PlayTime
import app.send.ApiClientFactory
import com.brinetia.hex.model.models.LoginResponse
import com.brinetia.hex.model.models.UserResponse
import com.google.gson.JsonObject

/**
 * A single shared sender holds the callback target and online state for every call below.
 */
object UserRepository : ResultCallback {
    /**
     * The one sender for the whole singleton, so the callback target set in onResult is seen by
     * every later call.
     */
    private val sender = ApiClientFactory()

    override fun onResult(api: Any) {
        // Any type other than UserApi fails the cast with ClassCastException.
        sender.callbackTarget = api as UserApi
    }

    override fun showNotice(context: Context, code: Int, domain: String, message: String) {
        sender.showNotice(context, code, domain, message)
    }

    fun isOnline(context: Context): Boolean = sender.isOnline(context)

    suspend fun incrementMilestone(activity: HexActivity): ApiResult<UserResponse> =
        try {
            val api = sender.createApi(activity)
            // A fresh DeviceIdentity is made for each call, and its UUID is the only argument
            // sent.
            val uuid = DeviceIdentity().getOrCreateUuid(activity)
            sender.wrapSuccess(api.incrementMilestone(uuid), activity)
        } catch (e: Exception) {
            // Catching Exception covers failures in createApi, the UUID lookup and the request.
            // Coroutine cancellation is also an Exception, so it becomes an error result here too.
            sender.toErrorResult(e, activity)
        }

    suspend fun addTime(context: Context, playTime: PlayTime): ApiResult<UserResponse> =
        try {
            val api = sender.createApi(context)
            // Sends only today's total in milliseconds, as stored in playTime.
            val millis = playTime.getTodayMillis()
            sender.wrapSuccess(api.addTime(millis), context)
        } catch (e: Exception) {
            sender.toErrorResult(e, context)
        }

    suspend fun fetchValidationInit(activity: HexActivity): ApiResult<JsonObject> =
        try {
            val api = sender.createApi(activity)
            val uuid = DeviceIdentity().getOrCreateUuid(activity)
            // This is the one call whose payload stays an untyped JsonObject rather than a model
            // class.
            sender.wrapSuccess(api.fetchValidationInit(uuid), activity)
        } catch (e: Exception) {
            sender.toErrorResult(e, activity)
        }

    suspend fun addUnits(activity: HexActivity): ApiResult<UserResponse> =
        try {
            val api = sender.createApi(activity)
            val uuid = DeviceIdentity().getOrCreateUuid(activity)
            sender.wrapSuccess(api.addUnits(uuid), activity)
        } catch (e: Exception) {
            sender.toErrorResult(e, activity)
        }

    suspend fun login(context: Context): ApiResult<LoginResponse> =
        try {
            val api = sender.createApi(context)
            val uuid = DeviceIdentity().getOrCreateUuid(context)
            // Login is the only call that sends the advertising id along with the UUID.
            val adId = DeviceIdentity().getAdvertisingId(context)
            sender.wrapSuccess(api.login(uuid, adId), context)
        } catch (e: Exception) {
            sender.toErrorResult(e, context)
        }
}
