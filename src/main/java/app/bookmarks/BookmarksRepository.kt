/*
 * Contract for saving the chosen menu items and reading them back as flows, either flat or
 * grouped.
 */
package app.bookmarks

import kotlinx.coroutines.flow.Flow
import ru.torlenia.models.bookmarks.GroupedMainMenuItem
import ru.torlenia.models.bookmarks.MainMenuItem

interface BookmarksRepository {
    fun saveBookmarks(bookmarks: List<MainMenuItem>)

    fun getGroupedBookmarks(): Flow<List<GroupedMainMenuItem>>

    fun getBookmarks(): Flow<List<MainMenuItem>>
}
