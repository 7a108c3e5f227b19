/*
 * Turns each Preferences snapshot into one typed value and passes it downstream, with the default
 * used when the key is missing.
 */
package app.datastore

import android.content.Context

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class ValueMappingCollector<T>(
    private val downstream: FlowCollector<T>,
    private val context: Context,
    private val key: Preferences.Key<T>,
    private val defaultValue: T
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Uses the same missing-key and error fallback as PreferenceManager's one-shot reads.
        val mappedValue = PreferenceManager.getValueOrDefault(context, value, key, defaultValue)
        downstream.emit(mappedValue)
    }
}
