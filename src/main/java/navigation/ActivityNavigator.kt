/*
 * Turns a navigation destination into an action on the held activity. It can finish the activity,
 * start one from a URI action, start one by class with extras, or ask a menu activity to select an
 * item. Subclasses override navigate and hand unmatched cases back here.
 */
package navigation

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import javax.inject.Inject
import ru.torlenia.activities.base.BaseMenuActivity

open class ActivityNavigator @Inject constructor(private val activity: Activity) {
    open fun navigate(navigationDestination: NavigationDestination) {
        // Unmatched destinations are ignored, and so are menu destinations when the activity is
        // not a BaseMenuActivity.
        when (navigationDestination) {
            NavigationDestination.Back -> {
                activity.finish()
            }
            is NavigationDestination.UriDestination -> {
                activity.startActivity(Intent(navigationDestination.action, navigationDestination.uri))
            }
            is NavigationDestination.ActivityDestination -> {
                // Null extras become an empty bundle, so putExtras always receives one.
                activity.startActivity(
                    Intent(
                        activity,
                        navigationDestination.activityClass
                    ).putExtras(navigationDestination.extras ?: bundleOf())
                )
            }
            is NavigationDestination.MenuDestination -> {
                (activity as? BaseMenuActivity)?.selectMenuItem(
                    navigationDestination.menuItemType,
                    navigationDestination.fromType
                )
            }
            else -> Unit
        }
    }
}
