/*
 * Provides two preferences DataStores, one for settings and one for account data, as private
 * Context extension properties made by preferencesDataStore. Callers reach them only through the
 * two accessor functions. The key lists each migration takes over come from SettingsPreferences
 * and AccountPreferences.
 */
package di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import storage.AccountPreferences
import storage.SettingsPreferences

class DataStoreProvider {
    // Each store takes over the keys of the shared preferences file with the same name.
    private val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "settings",
        produceMigrations = { listOf(SharedPreferencesMigration(it, "settings", SettingsPreferences.migratedKeys())) }
    )
    private val Context.accountDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "ru.torlenia",
        produceMigrations = { listOf(SharedPreferencesMigration(it, "ru.torlenia", AccountPreferences.migratedKeys())) }
    )

    /**
     * The delegate creates its store on first access and returns that same instance on later
     * calls.
     */
    fun settingsStore(context: Context): DataStore<Preferences> = context.settingsDataStore
    fun accountStore(context: Context): DataStore<Preferences> = context.accountDataStore
}
