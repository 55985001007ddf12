/*
 * Creates two preferences DataStores, settings and account, and exposes each as an app-scoped
 * binding under its own qualifier. On first read, each store runs a SharedPreferencesMigration
 * from the legacy SharedPreferences file of the same name. Only the keys listed by
 * AppFlagsStore.getKeys() or FirebaseIdPrefs.fcmKeys are copied across.
 */
package app.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.prefs.AppFlagsStore
import app.prefs.FirebaseIdPrefs
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Модуль для DataStore настроек и аккаунта.
 */
@Module
class DataStoreModule {

    // Расширение для объявления DataStore настроек
    private val Context.settingsDataStore by preferencesDataStore(
        name = "settings",
        produceMigrations = { context ->
            listOf(SharedPreferencesMigration(context, "settings", AppFlagsStore.getKeys())) // Миграция из старого SharedPreferences
        }
    )

    // Расширение для DataStore аккаунта
    private val Context.accountDataStore by preferencesDataStore(
        name = "ru.torlenia",
        produceMigrations = { context ->
            listOf(SharedPreferencesMigration(context, "ru.torlenia", FirebaseIdPrefs.fcmKeys)) // Миграция из старого SharedPreferences
        }
    )

    /**
     * StorageModule consumes this qualified store and wraps it into the settings PrefsDataStore.
     */
    @AppScope
    @Provides
    @AppSettingsDataStoreQualifier
    fun provideSettingsDataStore(@ApplicationContext context: Context): DataStore<Preferences> =
        context.settingsDataStore

    /**
     * The qualifier keeps this binding apart from the settings store, since both have the same
     * DataStore<Preferences> type.
     */
    @AppScope
    @Provides
    @AccountDataStoreQualifier
    fun provideAccountDataStore(@ApplicationContext context: Context): DataStore<Preferences> =
        context.accountDataStore
}
