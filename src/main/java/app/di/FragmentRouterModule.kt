/*
 * Provides an activity-scoped FragmentNavigationHandler that works on the activity's support
 * FragmentManager.
 */
package app.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import dagger.Module
import dagger.Provides
import navigation.FragmentNavigationHandler

/**
 * Модуль для FragmentRouter (привязка к активности)
 */
@Module
class FragmentRouterModule {
    @Provides
    @ActivityScope
    fun provideFragmentRouter(activity: Context): FragmentNavigationHandler {
        // The injected Context must be an AppCompatActivity, because any other Context makes this
        // cast throw ClassCastException.
        val supportFragmentManager: FragmentManager = (activity as AppCompatActivity).supportFragmentManager
        return FragmentNavigationHandler(
            supportFragmentManager,
            activity
        )
    }
}
