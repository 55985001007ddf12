/*
 * Builds a FragmentNavigationHandler from a context that must be an AppCompatActivity, passing its
 * support fragment manager along with the activity.
 */
package di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import navigation.FragmentNavigationHandler

class FragmentPresenterFactory {
    fun createFragmentPresenter(context: Context): FragmentNavigationHandler {
        val appCompatActivity = context as AppCompatActivity
        return FragmentNavigationHandler(appCompatActivity.supportFragmentManager, appCompatActivity)
    }
}
