/*
 * Stores a saved-state owner on a view as a keyed tag.
 */
package savedstate

import android.view.View

fun View.setViewTreeSavedStateRegistryOwner(owner : SavedStateOwner?) {
    // Passing null stores null under the key.
    setTag(ViewTags.savedStateRegistryOwner, owner)
}
