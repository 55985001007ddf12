/*
 * Holds the ordered main-menu bookmark list, which is loaded from the repository when the view
 * model is built, and lets the screen open, reorder, remove or insert entries. Each edit copies
 * the current list, changes the copy and hands it to save. Save writes the list to the repository
 * and then publishes it to itemsFlow.
 */
package bookmarks

import app.core.AnalyticsHelper
import app.bookmarks.BookmarksRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import navigation.NavigationDestination
import ru.torlenia.R
import ru.torlenia.models.StringHolder
import ru.torlenia.models.bookmarks.MainMenuItem
import app.presentation.BaseViewModel

class MainMenuBookmarksViewModel @Inject constructor(private val bookmarksRepository: BookmarksRepository) : BaseViewModel() {

    private val items: MutableStateFlow<List<MainMenuItem>> = MutableStateFlow(listOf())
    val itemsFlow = items.asStateFlow()

    init {
        observeItems()
    }

    private fun save(items: List<MainMenuItem>) {
        bookmarksRepository.saveBookmarks(items)
        this.items.value = items
    }

    /**
     * An out-of-range index does nothing. An item without a navigation class shows an error. A
     * fragment item navigates by its menu type, and is skipped if that type is null. Any other
     * item opens its activity class.
     */
    fun openItem(index: Int) {
        items.value.getOrNull(index)?.also { item ->
            when {
                !item.hasNavigationClass() -> showMessage(StringHolder.Resource(R.string.fragment_bookmarks_error_no_find))
                item.isFragment -> item.navigationMenuItemType?.let {
                    navigate(NavigationDestination.MenuDestination(it, AnalyticsHelper.FromType.BOOKMARKS))
                }
                else -> navigate(NavigationDestination.ActivityWithParams(activityClass = item.classToOpen, startFrom = "BOOKMARKS"))
            }
        }
    }

    fun moveItem(fromIndex: Int, targetIndex: Int) {
        val items = items.value.toMutableList()

        // Only upper bounds are checked. Because removeAt shortens the list first, moving index 0
        // to 2 in [a,b,c] gives [b,c,a].
        if (fromIndex < items.size && targetIndex < items.size) {
            val movedItem = items.removeAt(fromIndex)
            items.add(targetIndex, movedItem)
            save(items)
        }
    }

    /**
     * Returns the removed item and saves the shorter list. A position past the end returns null
     * and saves nothing.
     */
    fun removeItem(position: Int): MainMenuItem? {
        val items = items.value.toMutableList()

        if (position >= items.size) {
            return null
        }

        return items.removeAt(position).also {
            save(items)
        }
    }

    fun insertItem(position: Int, item: MainMenuItem?) {
        // A null item is ignored. Position is not checked here, so it must lie within 0..size.
        item ?: return

        val items = items.value.toMutableList().also {
            it.add(position, item)
        }
        save(items)
    }

    fun observeItems() {
        launch(bookmarksRepository.getBookmarks()) {
            // A null list from the repository is stored as empty.
            items.value = it ?: listOf()
        }
    }
}
