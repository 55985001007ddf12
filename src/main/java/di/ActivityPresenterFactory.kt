/*
 * Builds a NavigationHandler from a context that must be an Activity.
 */
package di

import android.app.Activity
import android.content.Context
import navigation.NavigationHandler

class ActivityPresenterFactory {
    fun createActivityPresenter(context: Context): NavigationHandler {
        return NavigationHandler(context as Activity)
    }
}
