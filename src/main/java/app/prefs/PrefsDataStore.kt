/*
 * Wraps a DataStore of Preferences behind blocking calls, so callers such as the
 * PrefDelegates-backed stores can read and write synchronously.
 */
package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class PrefsDataStore(private val dataStore: DataStore<Preferences>) {

    fun booleanKey(key: String) = booleanPreferencesKey(key)

    fun stringKey(key: String) = stringPreferencesKey(key)

    /**
     * Blocks the calling thread until the edit has been committed.
     */
    fun <T> saveData(value: T, key: Preferences.Key<T>) {
        runBlocking(Dispatchers.IO) {
            dataStore.edit { preferences ->
                preferences[key] = value
            }
        }
    }

    /**
     * Reads the first emitted snapshot; a missing key falls back to the produced default.
     */
    fun <T> getData(key: Preferences.Key<T>,  defValueProducer: suspend () -> T,
                    saveDefault: Boolean = true
    ): T {
        return runBlocking(Dispatchers.IO) {
            dataStore.data
                .map { it[key] }
                .first()
                ?: run {
                    // The producer runs only when the key is absent. With saveDefault true, a
                    // first read yielding false stores false, so later reads return it without
                    // calling the producer.
                    val defValue = defValueProducer()
                    if (saveDefault) {
                        // Only store the default if nothing was written in the meantime
                        dataStore.edit {
                            if (it[key] == null) {
                                it[key] = defValue
                            }
                        }
                    }

                    defValue
                }
        }
    }
}
