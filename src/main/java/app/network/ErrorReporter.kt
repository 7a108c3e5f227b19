package app.network

import android.content.Context
import com.brinetia.hex.view.activity.HexActivity
import app.callback.NetworkErrors
import app.callback.ResultCallback
import app.device.DeviceIdentity
import app.playtime.PlayTime
import app.send.ApiClientFactory

/**
 * A single shared sender holds the callback target and online state for every report method below.
 */
object ErrorReporter : ResultCallback {
    private val sender = ApiClientFactory()

    override fun onResult(api: Any) {
        // A null value is accepted and stored as is; any type other than UserApi fails the cast
        // with ClassCastException.
        sender.callbackTarget = api as UserApi?
    }

    override fun showNotice(context: Context, code: Int, type: String, detail: String) {
        sender.showNotice(context, code, type, detail)
    }

    fun isEnabled(appCtx: Context): Boolean = sender.isOnline(appCtx)

    /**
     * The API is resolved before the device UUID is read, so a failed resolve returns an error
     * result without touching the UUID.
     */
    suspend fun uploadLogs(activity: HexActivity): Any =
        try {
            val api = NetworkErrors.resolveErrorSuspend(sender, activity)
            val uuid = DeviceIdentity().getOrCreateUuid(activity)
            sender.wrapSuccess(api.sendLogs(uuid), activity)
        } catch (e: Exception) {
            sender.toErrorResult(e, activity)
        }

    suspend fun reportWithDelay(context: Context, statsStore: PlayTime): Any =
        try {
            val api = NetworkErrors.resolveErrorSuspend(sender, context)
            // Sends only today's total in milliseconds, as stored in statsStore.
            val millis = statsStore.getTodayMillis()
            sender.wrapSuccess(api.addTime(millis), context)
        } catch (e: Exception) {
            sender.toErrorResult(e, context)
        }

    suspend fun reportCrash(activity: HexActivity): Any =
        try {
            val api = NetworkErrors.resolveErrorSuspend(sender, activity)
            val uuid = DeviceIdentity().getOrCreateUuid(activity)
            sender.wrapSuccess(api.fetchValidationInit(uuid), activity)
        } catch (e: Exception) {
            sender.toErrorResult(e, activity)
        }

    suspend fun reportActivity(activity: HexActivity): Any =
        try {
            val api = NetworkErrors.resolveErrorSuspend(sender, activity)
            val uuid = DeviceIdentity().getOrCreateUuid(activity)
            sender.wrapSuccess(api.sendActivity(uuid), activity)
        } catch (e: Exception) {
            sender.toErrorResult(e, activity)
        }

    suspend fun collectLogs(context: Context): Any =
        try {
            val api = NetworkErrors.resolveErrorSuspend(sender, context)
            val uuid = DeviceIdentity().getOrCreateUuid(context)
            val adId = DeviceIdentity().getAdvertisingId(context)
            // Both the UUID and the advertising ID must be obtained before the login call is made.
            sender.wrapSuccess(api.login(uuid, adId), context)
        } catch (e: Exception) {
            sender.toErrorResult(e, context)
        }
}
