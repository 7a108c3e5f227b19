package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.device.DeviceIdentity
import feature.FeatureFlags
import kotlinx.coroutines.runBlocking

/** Empties the app's DataStore and the in-memory caches, as on a fresh install (tests share one JVM). */
@Suppress("UNCHECKED_CAST")
fun resetStoredState(context: Context) {
    // getDataStore is not public, so reflection fetches it; clear wipes every key in one edit.
    val store = PreferenceManager::class.java.getDeclaredMethod("getDataStore", Context::class.java)
        .apply { isAccessible = true }.invoke(PreferenceManager, context) as DataStore<Preferences>
    runBlocking { store.edit { it.clear() } }
    dropFeatureCache()
    DeviceIdentity.uuid = null
}

/** Forgets the flags FeatureFlags holds in memory, as after a restart. */
fun dropFeatureCache() = listOf("features", "signUpFeatures").forEach {
    // set(null, null) only works because both fields are static.
    FeatureFlags::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
}
