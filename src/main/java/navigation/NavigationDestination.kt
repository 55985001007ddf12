/*
 * Defines the sealed set of navigation targets that the handlers dispatch on: activity launches
 * with optional extras and a new-task flag, a back step, URI intents, fragments, menu selections
 * and web pages. The classes only carry data; the handlers decide what each target does.
 */
package navigation

import app.core.AnalyticsHelper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.torlenia.activities.WebActivity
import ru.torlenia.models.NavigationMenuItemType

sealed class NavigationDestination {

    ////// Activities

    sealed class ActivityDestination(val activityClass: Class<*>, val extras: Bundle? = null, newTask: Boolean = false) :
        NavigationDestination() {
        /**
         * The handler reads this flag to clear the current task and start a new one.
         */
        val isNewTask: Boolean = newTask
    }

    class ActivityWithParams(
        activityClass: Class<*>,
        id: Int? = null,
        startFrom: String? = null,
        newTask: Boolean = false,
        vararg additionalParams: Pair<String, Any?>
    ) :
        ActivityDestination(activityClass, bundleOf(*additionalParams).apply {
            /**
             * The extra pairs go into the bundle first, so a non-null id or startFrom overwrites a
             * pair with the same key; a null value adds nothing.
             */
            if (id != null) {
                putInt("extra:id", id)
            }
            if (startFrom != null) {
                putString("extra:start_from", startFrom)
            }
        }, newTask)

    object Back : NavigationDestination()

    sealed class UriDestination(
        val action: String,
        val uri: Uri
    ) : NavigationDestination()

    /**
     * The base handler turns this into an ACTION_VIEW intent for the URI.
     */
    class ViewUriDestination(uri: Uri) : UriDestination(Intent.ACTION_VIEW, uri)

    ////// Fragments

    abstract class FragmentDestination protected constructor(fragment: Fragment) : NavigationDestination() {

        // Set from the constructor, where the destination is built.
        var fragment: Fragment = fragment
            private set

        var addToBackStack: Boolean = false
            private set
    }

    ////// Navigation Menu

    class MenuDestination(val menuItemType: NavigationMenuItemType, val fromType: AnalyticsHelper.FromType) : NavigationDestination()

    ////// External Links

    class WebDestination(
        source: String,
        id: String,
        url: String,
        extra: String? = null
    ) : ActivityDestination(WebActivity::class.java, WebActivity.createArgs(source, id, url, extra))

    companion object
}
