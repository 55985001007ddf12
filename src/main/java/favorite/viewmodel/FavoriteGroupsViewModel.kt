/*
 * Keeps the favorite category list for the groups screen: the full repository list, a search query
 * and a sort type are combined by updateVisibleCategories into the visible, sorted list. Results
 * from loading, saving, renaming and creating each go through setAllCategories and then
 * updateVisibleCategories, so hasCategories follows the unfiltered list while categories shows the
 * filtered one. Search and sort changes rerun the filter and sort on the stored list without a
 * repository call.
 */
package favorite.viewmodel

import android.util.Log
import app.core.AnalyticsHelper
import app.presentation.BaseViewModel
import app.prefs.AppFlags
import app.repository.FavoritesRepository
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.torlenia.models.ErrorType
import ru.torlenia.models.favorite.FavGroupSortType
import ru.torlenia.models.favorite.FavoriteCategory

class FavoriteGroupsViewModel @Inject constructor(
    private val repository: FavoritesRepository,
    private val analyticsHelper: AnalyticsHelper,
    private val settingsPrefs: AppFlags
) : BaseViewModel() {

    private val mutableShowHint = MutableStateFlow(false)
    private val mutableCategories = MutableStateFlow<List<FavoriteCategory>>(listOf())
    private val mutableHasCategories = MutableStateFlow(false)
    private val mutableSortType = MutableStateFlow(FavGroupSortType.TIME)
    /**
     * Copy of mutableSortType read by the comparator; setSortType keeps the two equal.
     */
    private var currentSortType = FavGroupSortType.TIME

    /**
     * Unfiltered repository result; filtering and sorting start from it.
     */
    private var allCategories = listOf<FavoriteCategory>()
    private var query: String = ""

    val showHint = mutableShowHint.asStateFlow()
    val categories = mutableCategories.asStateFlow()
    val hasCategories = mutableHasCategories.asStateFlow()
    val sortType = mutableSortType.asStateFlow()

    init {
        setSortType(FavGroupSortType.TIME)
        loadCategories()
        // The flag is read before it is set to true, so the hint shows only while the preference
        // is still unset; later instances get false.
        mutableShowHint.value = !settingsPrefs.isDemoFavoriteMainShown()
        settingsPrefs.setDemoFavoriteMainShown(true)
    }

    private fun loadCategories() {
        launch(repository.getCategories()) {
            setAllCategories(it)
            updateVisibleCategories()
        }
    }

    private fun setAllCategories(categories: List<FavoriteCategory>) {
        allCategories = categories
        // Checks the unfiltered list, so a search with no matches still reports that categories
        // exist.
        mutableHasCategories.value = categories.isNotEmpty()
    }

    private fun setSortType(type: FavGroupSortType) {
        currentSortType = type
        mutableSortType.value = type
    }

    private fun setQueryText(newQuery: String) {
        query = newQuery
        updateVisibleCategories()
    }

    private fun updateVisibleCategories() {

        // An empty query keeps every category but still sorts them.
        mutableCategories.value = (if (query.isEmpty()) allCategories else {
            val upperQuery = query.uppercase(Locale.getDefault())
            // Both sides are uppercased with the default locale and the query is escaped, making
            // this a case-insensitive literal contains test: query "med" becomes "MED" and matches
            // title "Meds", uppercased to "MEDS"; a "." in the query matches only a dot.
            val regex = Regex("^.*${Regex.escape(upperQuery)}.*$")
            allCategories.filter {
                regex.matches(it.title.uppercase(Locale.getDefault()))
            }
        }).sortedWith { c1, c2 ->
            // TIME orders by creation time, any other sort type by title
            val d1 = if (currentSortType == FavGroupSortType.TIME) c1.createdAt else c1.title
            val d2 = if (currentSortType == FavGroupSortType.TIME) c2.createdAt else c2.title
            // compareValues sorts ascending, and sortedWith is stable, so categories with equal
            // keys keep their repository order.
            compareValues(d1, d2)
        }
    }

    fun reload() {
        loadCategories()
    }

    fun saveCategory(category: FavoriteCategory) {
        // The list the repository returns replaces allCategories wholesale before the visible list
        // is rebuilt.
        launch(
            repository.removeCategory(FavoriteCategory(category.id, category.title)),
            ErrorType.SNACKBAR
        ) { dat ->
            Log.d("FAVORITE", "got ${dat.size}: ${dat.map { c -> c.id }}")
            setAllCategories(dat)
            updateVisibleCategories()
        }
    }

    fun setSearchQuery(newQuery: String) {
        setQueryText(newQuery)
    }

    fun renameCategory(category: FavoriteCategory, newName: String) {
        // The renamed copy keeps the old id; the returned list replaces the stored one.
        launch(
            repository.updateCategory(
                FavoriteCategory(
                    category.id,
                    newName
                )
            ),
            ErrorType.SNACKBAR
        ) {
            setAllCategories(it)
            updateVisibleCategories()
        }
    }

    override fun onRetryClicked() {
        loadCategories()
    }

    /**
     * Re-sorts the stored list under the current query.
     */
    fun changeSortType(groupSortType: FavGroupSortType) {
        setSortType(groupSortType)
        updateVisibleCategories()
    }

    fun createCategory(categoryName: String) {
        // A random UUID gives the new category its id before the repository sees it.
        val id = UUID.randomUUID().toString()
        val category = FavoriteCategory(id, categoryName)
        launch(
            repository.createCategory(category),
            ErrorType.SNACKBAR
        ) { dat ->
            setAllCategories(dat)
            updateVisibleCategories()
            // Logged inside the completion block, after the returned list has been applied.
            analyticsHelper.logOpenFrom(
                "favorites_group_added",
                AnalyticsHelper.FromType.FAVORITE
            )
        }
    }
}
