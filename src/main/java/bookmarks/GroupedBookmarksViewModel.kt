/*
 * Exposes grouped bookmarks as a read-only state flow that is filled from the repository once
 * onStart runs, and forwards saves to the same repository. Saving does not write groupedItems, so
 * that flow changes only through the repository flow started in onStart.
 */
package bookmarks

import app.bookmarks.BookmarksRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.torlenia.models.bookmarks.GroupedMainMenuItem
import ru.torlenia.models.bookmarks.MainMenuItem
import app.presentation.BaseViewModel

class GroupedBookmarksViewModel @Inject constructor(
    private val bookmarksRepository: BookmarksRepository
) : BaseViewModel() {

    private val groupedItems: MutableStateFlow<List<GroupedMainMenuItem>> = MutableStateFlow(listOf())
    val groupedItemsFlow = groupedItems.asStateFlow()

    /**
     * Grouped bookmarks are collected from onStart, so groupedItemsFlow stays empty until the
     * dialog starts.
     */
    override fun onStart() {
        super.onStart()

        launch(bookmarksRepository.getGroupedBookmarks()) {
            groupedItems.value = it
        }
    }

    /**
     * Passes the whole list to the repository unchanged, although the parameter name is singular.
     */
    fun saveBookmark(bookmark: List<MainMenuItem>) {
        bookmarksRepository.saveBookmarks(bookmark)
    }
}
