/*
 * Turns navigation destinations into activity-level actions: back finishes the activity, URI and
 * activity destinations start intents, and menu destinations select a menu item. Any other
 * destination is ignored.
 */
package navigation

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import javax.inject.Inject
import ru.torlenia.activities.base.BaseMenuActivity

open class NavigationHandler @Inject constructor(
    private val activity: Activity
) {

    open fun navigate(navigationDestination: NavigationDestination) {
        when (navigationDestination) {
            is NavigationDestination.Back -> {
                activity.finish()
            }
            is NavigationDestination.UriDestination -> {
                activity.startActivity(Intent(navigationDestination.action, navigationDestination.uri))
            }
            is NavigationDestination.ActivityDestination -> {
                // Missing extras become an empty bundle; a new-task destination adds CLEAR_TASK
                // with NEW_TASK, so the started activity becomes the root of a fresh task.
                activity.startActivity(Intent(activity, navigationDestination.activityClass).putExtras(navigationDestination.extras ?: bundleOf())
                    .also { intent ->
                        if (navigationDestination.isNewTask) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
            }
            is NavigationDestination.MenuDestination -> {
                (activity as? BaseMenuActivity)?.selectMenuItem(navigationDestination.menuItemType, navigationDestination.fromType)
            }
            else -> {}
        }
    }
}
