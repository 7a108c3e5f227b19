package app.device

import analytics.Analytics
import analytics.ErrorMapper
import android.content.Context
import app.base.ErrorResult
import app.base.SuccessResult
import app.continuations.InstalledAppScanner
import app.datastore.PreferenceManager
import app.network.UserRepository
import app.ui.sheets.isOnboardingPromptDisabled
import app.util.JsonUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.brinetia.hex.model.models.User
import feature.FeatureFlags
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceIdentity {

    companion object {
        var uuid: String? = null

        suspend fun acceptTerms(context: Context) {
            PreferenceManager.saveBoolean(context, "accepted_terms", true)
        }

        fun hasConsent(context: Context): Boolean {
            return PreferenceManager.isAcceptedTerms(context) || context.isOnboardingPromptDisabled()
        }
    }

    /**
     * Returns the cached device ID, else the one stored by PreferenceManager.
     * If no ID is stored, generates a new UUID and stores it.
     */
    suspend fun getOrCreateUuid(context: Context): String {
        // The cached value is returned first, so storage is read at most once per process while
        // the cache stays set.
        return uuid ?: run {
            val existingUuid = PreferenceManager.getUserId(context)
            // An empty stored value counts as missing, so a fresh UUID is made and saved.
            if (existingUuid.isNotEmpty()) {
                uuid = existingUuid
                return existingUuid
            }

            // A new random ID is cached before it is saved, so later calls reuse it even while the
            // save runs.
            val newUuid = UUID.randomUUID().toString()
            uuid = newUuid
            PreferenceManager.saveUserId(context, newUuid)
            newUuid
        }
    }

    /**
     * Retrieves the device's advertising ID using Google Play Services.
     * Returns an empty string if the ID is unavailable or retrieval fails.
     */
    suspend fun getAdvertisingId(context: Context): String = withContext(Dispatchers.IO) {
        try {
            // Runs on the IO dispatcher because this lookup blocks; a null ID also falls back to
            // an empty string.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
            adInfo.id ?: ""
        } catch (t: Throwable) {
            ErrorMapper.logError(t.message)
            ""
        }
    }

    /**
     * Checks if the companion app is installed on the device.
     */
    suspend fun isCompanionAppInstalled(context: Context): Boolean {
        val apps = InstalledAppScanner.fetchInstalledApps(context)
        // A null app list counts as not installed.
        return apps?.any { it.packageName == "com.brinetia.brinetia" } ?: false
    }

    /**
     * Logs in and syncs the user profile; on failure tracks the error and returns null.
     */
    suspend fun loginAndSync(context: Context): User? {
        return when (val result = UserRepository.login(context)) {
            is ErrorResult -> {
                // Track error
                Analytics(context).trackEvent(ErrorMapper.loginError(result))
                null
            }
            is SuccessResult -> {
                val response = result.data
                // Feature flags are updated before the profile is set, so the profile gets the new
                // feature set.
                FeatureFlags.updateFeatures(context, JsonUtils.toJsonObject(response.features))
                val user = response.user
                Analytics(context).setUserProfile(user, FeatureFlags.getAllFeatures(context))
                user
            }
        }
    }
}
