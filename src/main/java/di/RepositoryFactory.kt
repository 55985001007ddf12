/*
 * Wraps a given preferences DataStore in a PreferencesRepository. Both methods build the same way,
 * so primary and secondary differ only by the store passed in.
 */
package di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import storage.PreferencesRepository

class RepositoryFactory {
    fun createPrimaryRepository(dataStore: DataStore<Preferences>): PreferencesRepository {
        return PreferencesRepository(dataStore)
    }

    fun createSecondaryRepository(dataStore: DataStore<Preferences>): PreferencesRepository {
        return PreferencesRepository(dataStore)
    }
}
