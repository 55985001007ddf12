/*
 * Hands out shared app services, mostly by returning each class's own getInstance result and
 * passing the caller's context to the context-based ones. The profile provider returns the auth
 * preferences singleton typed as LoginStatus.
 */
package di

import android.content.Context
import app.core.FembBookStorage
import app.common.ClientFactory
import app.core.DeviceHelper
import app.core.AccountPreferences
import app.data.AuthPreferences
import app.database.DatabaseManager
import app.database.FenneTraDatabase
import auth.LoginStatus
import download.DownloadService

class SingletonsModule {
    /**
     * Returns the same AccountPreferences type that AccountRepositoryImpl saves fetched accounts
     * into.
     */
    fun provideUserSession(): AccountPreferences {
        return AccountPreferences.getInstance()
    }

    fun provideClientFactory(): ClientFactory {
        return ClientFactory.getInstance()
    }

    /**
     * Unlike the other providers, this builds a new DeviceHelper on every call.
     */
    fun provideStorage(appContext: Context): DeviceHelper {
        return DeviceHelper(appContext)
    }

    fun provideDownloadService(appContext: Context): DownloadService {
        return DownloadService.getInstance(appContext)
    }

    fun provideDatabaseManager(appContext: Context): DatabaseManager {
        return DatabaseManager.getInstance(appContext)
    }

    fun provideBookStore(appContext: Context): FembBookStorage {
        return FembBookStorage.getInstance(appContext)
    }

    fun provideFenneTraDatabase(appContext: Context): FenneTraDatabase {
        return FenneTraDatabase.getInstance(appContext)
    }

    /**
     * Callers see only the LoginStatus view of AuthPreferences, not its full type.
     */
    fun provideProfileStore(): LoginStatus {
        return AuthPreferences.getInstance()
    }
}
