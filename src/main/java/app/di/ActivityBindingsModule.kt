/*
 * Supplies an activity-scoped NavigationHandler from the injected Context, which must be an
 * Activity or the cast throws.
 */
package app.di

import android.app.Activity
import android.content.Context
import dagger.Module
import dagger.Provides
import navigation.NavigationHandler

/**
 * Модуль для bindings, требующих Activity
 */
@Module
class ActivityBindingsModule {
    @Provides
    @ActivityScope
    fun provideNavigationHandler(activity: Context): NavigationHandler =
        NavigationHandler(activity as Activity)
}
