package app.di

import javax.inject.Qualifier
import javax.inject.Scope

/** One instance for the application component. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AppScope

/** One instance per activity component. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope

/** The DataStore of the "settings" file. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppSettingsDataStoreQualifier

/** The DataStore of the account file. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AccountDataStoreQualifier

/** PrefsDataStore over the settings DataStore. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingsStorageQualifier

/** PrefsDataStore over the account DataStore. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AccountStorageQualifier
