/*
 * Wraps each qualified DataStore from DataStoreModule into its own app-scoped PrefsDataStore. The
 * settings and account wrappers have the same type and are told apart only by qualifier.
 */
package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.prefs.PrefsDataStore
import dagger.Module
import dagger.Provides

@Module
class StorageModule {
    @Provides
    @SettingsStorageQualifier
    @AppScope
    fun provideSettingsStorage(@AppSettingsDataStoreQualifier dataStore: DataStore<Preferences>): PrefsDataStore =
        PrefsDataStore(dataStore)

    @Provides
    @AccountStorageQualifier
    @AppScope
    fun provideAccountStorage(@AccountDataStoreQualifier dataStore: DataStore<Preferences>): PrefsDataStore =
        PrefsDataStore(dataStore)
}
