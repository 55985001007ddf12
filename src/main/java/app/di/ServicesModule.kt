/*
 * Binds app-wide helpers, storage and database objects into the app scope. Most methods delegate
 * to each class's own getInstance or create factory and pass the application Context where one is
 * needed. Because of @AppScope, Dagger calls each method at most once per component and reuses the
 * result.
 */
package app.di

import android.content.Context
import app.core.AccountPreferences
import app.core.AnalyticsHelper
import app.core.DeviceHelper
import app.core.FembBookStorage
import app.database.FavoritesDao
import app.database.FenneTraDatabase
import app.downloads.DownloadController
import data.TokenRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import data.AuthStorage

@Module
class ServicesModule {
    /**
     * This object is what AccountRepositoryImpl receives as its accountManager.
     */
    @Provides
    @AppScope
    fun provideAccountPreferences(): AccountPreferences = AccountPreferences.getInstance()

    @Provides
    @AppScope
    fun provideAnalyticsHelper(): AnalyticsHelper = AnalyticsHelper.getInstance()

    /**
     * DeviceHelper is built directly rather than through a factory, so this scoped binding is what
     * gives injected users one shared instance.
     */
    @Provides
    @AppScope
    fun provideDeviceHelper(@ApplicationContext appContext: Context): DeviceHelper = DeviceHelper(appContext)

    @Provides
    @AppScope
    fun provideDownloadController(@ApplicationContext appContext: Context): DownloadController = DownloadController.create(appContext)

    @Provides
    @AppScope
    fun provideFavoritesDao(@ApplicationContext appContext: Context): FavoritesDao = FavoritesDao.getInstance(appContext)

    @Provides
    @AppScope
    fun provideFembBookStorage(@ApplicationContext appContext: Context): FembBookStorage = FembBookStorage.getInstance(appContext)

    @Provides
    @AppScope
    fun provideFenneTraDatabase(@ApplicationContext appContext: Context): FenneTraDatabase = FenneTraDatabase.getInstance(appContext)

    /**
     * Anyone injecting TokenRepository receives the object returned by AuthStorage.getInstance().
     */
    @Provides
    @AppScope
    fun provideTokenRepository(): TokenRepository = AuthStorage.getInstance()
}
