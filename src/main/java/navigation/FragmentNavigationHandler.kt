/*
 * Handles navigation through fragment transactions: a back request pops the fragment back stack,
 * and a fragment destination shows its fragment in the main container. Every other destination
 * falls through to the activity-level handling of the base class.
 */
package navigation

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import ru.torlenia.R

class FragmentNavigationHandler @Inject constructor(
    private val fragmentManager: FragmentManager,
    activity: Activity
) : NavigationHandler(activity) {

    protected fun replaceFragment(
        containerId: Int = R.id.fragment_container,
        fragment: Fragment,
        addToBackStack: Boolean = false,
        replace: Boolean = true,
        manager: FragmentManager = fragmentManager
    ) {
        // The canonical class name serves as both the fragment tag and the back-stack entry name;
        // it is null for anonymous or local classes.
        val className = fragment.javaClass.canonicalName

        // The transaction always runs on the handler's own fragment manager.
        val transaction = fragmentManager.beginTransaction()
            .run { if (replace) replace(containerId, fragment, className) else add(containerId, fragment, className) }
            .run { if (addToBackStack) addToBackStack(className) else this }
        // commit schedules the transaction rather than running it at once.
        transaction.commit()
    }

    override fun navigate(navigationDestination: NavigationDestination) {
        when (navigationDestination) {
            is NavigationDestination.Back -> {
                // Only the fragment back stack is popped here; the activity is not finished as it
                // would be in the base class.
                fragmentManager.popBackStack()
            }
            is NavigationDestination.FragmentDestination -> {
                replaceFragment(fragment = navigationDestination.fragment, addToBackStack = navigationDestination.addToBackStack)
            }
            else -> {
                super.navigate(navigationDestination)
            }
        }
    }
}
