/*
 * Gives typed reads and writes over one Preferences DataStore whose file is named after the
 * current process. The suspend functions switch to the IO dispatcher, read by taking the first
 * snapshot of the data flow, and map a missing key to a caller-given default through
 * getValueOrDefault. Writes go through DataStore edit. The non-suspend variants wrap these calls
 * in runBlocking. getTutorialVisibility returns a PreferenceFlow over the live data stream instead
 * of a single value.
 */
package app.datastore

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import app.util.ContextUtils
import process.ProcessName

import java.io.IOException

import kotlin.properties.ReadOnlyProperty

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object PreferenceManager {
    // DataStore のインスタンスを遅延初期化して生成

    private val dataStoreDelegate: ReadOnlyProperty<Context, DataStore<Preferences>> =
        preferencesDataStore(name = ProcessName.currentProcessName())
    private val Context.dataStore by dataStoreDelegate

    fun getTutorialVisibility(
        context: Context
    ): PreferenceFlow<Boolean>{
        val key: Preferences.Key<Boolean> = booleanPreferencesKey("tutorial_visibility")
        // With a default of true, the tutorial counts as visible until false has been stored under
        // this key.
        val defaultValue = true
        return PreferenceFlow(
            context.dataStore.data,
            context,
            key,
            defaultValue
        )
    }

    /**
     * first() suspends until DataStore emits its current snapshot and then stops collecting, so
     * the call returns one value and does not keep observing.
     */
    suspend fun <T> readValue(
        context: Context,
        key: Preferences.Key<T>,
        defaultValue: T
    ): T {
        return withContext(Dispatchers.IO) {
            // Flowから最初の値を一度だけ取得
            val preferences = context.dataStore.data.first()
            getValueOrDefault(
                context = context,
                prefs = preferences,
                key,
                defaultValue
            )
        }
    }

    fun <T> getValueOrDefault(
        context: Context,
        prefs: Preferences,
        key: Preferences.Key<T>,
        defaultValue: T
    ): T {
        return try {
            // A key that has never been written yields defaultValue, so a Boolean key read with
            // default false returns false.
            prefs[key] ?: defaultValue
        }catch (e:IOException){
            // On an IOException the error is reported through handleAppError and the default is
            // still returned, so callers always get a value.
            ContextUtils.handleAppError(context,"DATA_STORE_ERROR_RUNTIME")
            defaultValue
        }

    }

    suspend fun <T> writeValue(
        context: Context,
        key: Preferences.Key<T>,
        value: T
    ) {
        withContext(Dispatchers.IO) {
            // edit applies the change as one transaction and suspends until it has been persisted.
            context.dataStore.edit { preferences ->
                preferences[key] = value
            }
        }
    }

    // ユーザーIDを保存
    suspend fun saveUserId(
        context: Context,
        userId: String
    ) = writeValue(
        context = context,
        key = stringPreferencesKey("user_id"),
        value = userId
    )

    suspend fun saveBoolean(
        context: Context,
        keyName: String,
        boolean: Boolean
    ) {
        val key = booleanPreferencesKey(keyName)
        writeValue(
            context,
            key,
            boolean
        )
    }

    // ユーザーIDを取得
    suspend fun getUserId(
        context: Context
    ): String {
        val key: Preferences.Key<String> = stringPreferencesKey("user_id")
        val defaultValue = ""
        return  withContext(Dispatchers.IO) {
            val preferences = context.dataStore.data.first()
            getValueOrDefault(
                context = context,
                prefs = preferences,
                key = key,
                defaultValue =  defaultValue
            )
        }
    }

    fun isAcceptedTerms(
        context: Context
    ): Boolean{
        val key: Preferences.Key<Boolean> = booleanPreferencesKey("accepted_terms")
        val defaultValue = false
        // runBlocking blocks the calling thread until the IO read finishes, which lets code
        // outside coroutines call this.
        return runBlocking {
           readValue(
            context = context,
            key = key,
            defaultValue = defaultValue
        ) }
    }

    fun getString(context: Context, key: String): String? {
        val preferenceKey: Preferences.Key<String> = stringPreferencesKey(key)
        // A fixed sentinel string is passed as the default so that an absent key can be told apart
        // from a stored value.
        val value =  runBlocking { readValue(
            context,
            preferenceKey,
            "no_value_stored\u5024\u304c\u4fdd\u5b58\u3055\u308c\u3066\u3044\u307e\u305b\u3093"
        ) }
        // An absent key maps to null, and a stored string equal to the sentinel also comes back as
        // null.
        return if (value == "no_value_stored\u5024\u304c\u4fdd\u5b58\u3055\u308c\u3066\u3044\u307e\u305b\u3093") null else value
    }


    fun putString(
        context: Context,
        key: String,
        string: String
    ) {
        val preferenceKey: Preferences.Key<String> = stringPreferencesKey(key)
         // The caller's thread waits until the edit has been written.
         runBlocking { writeValue(
            context,
            preferenceKey,
            string
        ) }
    }
}
