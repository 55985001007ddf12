/*
 * Adds fragment handling to activity navigation. Back pops the fragment back stack instead of
 * finishing the activity, fragment destinations are committed into a container, and every other
 * destination goes to the parent navigator.
 */
package navigation

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import ru.torlenia.R

class FragmentNavigator @Inject constructor(
    private val fragmentManager: FragmentManager,
    activity: Activity
) : ActivityNavigator(activity) {
    override fun navigate(navigationDestination: NavigationDestination) {
        when (navigationDestination) {
            NavigationDestination.Back -> {
                // The pop is queued rather than immediate; with an empty back stack nothing is
                // popped and the activity stays open.
                fragmentManager.popBackStack()
            }
            is NavigationDestination.FragmentDestination -> {
                with(navigationDestination) {
                    // Uses the default fragment container and replaces the current fragment rather
                    // than adding to it.
                    commitFragment(fragment = fragment, addToBackStack = addToBackStack)
                }
            }
            else -> super.navigate(navigationDestination)
        }
    }

    protected fun commitFragment(
        containerId: Int = R.id.fragment_container,
        fragment: Fragment,
        addToBackStack: Boolean = false,
        replace: Boolean = true,
        manager: FragmentManager = fragmentManager
    ) {
        // The canonical class name is both fragment tag and back stack entry name; it is null for
        // anonymous or local classes.
        val tag = fragment.javaClass.canonicalName
        fragmentManager.beginTransaction().apply {
            if (replace) {
                replace(containerId, fragment, tag)
            } else {
                add(containerId, fragment, tag)
            }
            if (addToBackStack) {
                addToBackStack(tag)
            }
        }.commit()
    }
}
