/*
 * Keeps the list of favorite categories shown to the user, filtered by a search query and sorted
 * by time or title. Each source of categories, whether the initial load, a retry, or a copy,
 * rename or add, replaces the cached list. It then calls applyFilterAndSort, which publishes the
 * result to categoriesFlow. The setter on categories keeps hasCategoriesFlow in step with every
 * replacement. The groups hint is shown only on the first creation, tracked through SettingsPrefs.
 */
package favorites.viewmodel

import android.util.Log
import app.core.AnalyticsHelper
import app.favorite.FavoriteRepository
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import prefs.SettingsPrefs
import ru.torlenia.models.ErrorType
import ru.torlenia.models.favorite.FavGroupSortType
import ru.torlenia.models.favorite.FavoriteCategory
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import javax.inject.Inject

class FavoriteGroupsViewModel @Inject constructor(
    private val favoritesRepository: FavoriteRepository,
    private val analyticsHelper: AnalyticsHelper,
    private val settingsPrefs: SettingsPrefs
) : BaseViewModel() {

    // current state
    private var sortType = FavGroupSortType.TIME
    /**
     * Assign through this property only, never through the backing field, so that
     * hasCategoriesFlow stays accurate.
     */
    private var categories: List<FavoriteCategory> = emptyList()
        set(value) {
            field = value
            hasCategoriesMutable.value = !value.isEmpty()
        }
    private var query = ""

    private val hintVisibleMutable = MutableStateFlow(false)
    val hintVisibleFlow = hintVisibleMutable.asStateFlow()

    // sending updates
    private val categoriesMutable = MutableStateFlow<List<FavoriteCategory>>(emptyList())
    val categoriesFlow = categoriesMutable.asStateFlow()

    private val hasCategoriesMutable = MutableStateFlow(false)
    val hasCategoriesFlow = hasCategoriesMutable.asStateFlow()

    private val sortTypeMutable = MutableStateFlow(FavGroupSortType.TIME)
    val sortTypeFlow = sortTypeMutable.asStateFlow()

    init {
        setSortType(FavGroupSortType.TIME)
        loadCategories()
        // The flag is read before it is written. The first view model ever created shows the hint,
        // and later ones do not.
        hintVisibleMutable.value = !settingsPrefs.wasGroupsHintShown()
        settingsPrefs.setGroupsHintShown(true)
    }

    private fun setSortType(sortType: FavGroupSortType) {
        this.sortType = sortType
        sortTypeMutable.value = sortType
    }

    private fun setQuery(newQuery: String) {
        query = newQuery
        applyFilterAndSort()
    }

    /**
     * Always works from the unfiltered cache, so clearing the query restores every category.
     */
    private fun applyFilterAndSort() {
        val categories = if (query.isEmpty())
            this.categories
        else {
            // the query is matched as a literal substring
            val upperQuery = Pattern.quote(query.uppercase(Locale.getDefault()))
            // Both sides are upper-cased with the default locale. Example: query "a.b" becomes a
            // quoted "A.B", which matches "XA.BX" but not "AXB".
            val regex = Regex("^.*$upperQuery.*$")
            this.categories
                .filter { regex.matches(it.title.uppercase(Locale.getDefault())) }
        }

        // TIME orders by creation time, and any other sort type orders by title. The sort is
        // stable for equal keys.
        categoriesMutable.value = categories
            .sortedWith(compareBy { if (sortType == FavGroupSortType.TIME) it.createdAt else it.title })
    }

    private fun loadCategories() {
        // Uses loadFlow rather than collectFlow, with no SNACKBAR error type, unlike the user
        // actions below.
        loadFlow(favoritesRepository.getAllCategories()) {
            categories = it
            applyFilterAndSort()
        }
    }

    fun refresh() {
        loadCategories()
    }

    /**
     * Only id and title are passed on. The returned list replaces the whole cache.
     */
    fun copyCategory(category: FavoriteCategory) {
        collectFlow(
            favoritesRepository.getNestedCategories(
                FavoriteCategory(
                    id = category.id,
                    title = category.title
                )
            ),
            ErrorType.SNACKBAR
        ) {
            Log.d("FAVORITE", "got ${it.size}: ${it.map { i -> i.id }}")
            categories = it
            applyFilterAndSort()
        }
    }

    fun search(newQuery: String) {
        setQuery(newQuery)
    }

    /**
     * The new name travels in the title of the category passed to the repository. The returned
     * list becomes the new cache.
     */
    fun renameCategory(category: FavoriteCategory, newName: String) {
        collectFlow(
            favoritesRepository.getChildCategories(
                FavoriteCategory(
                    id = category.id,
                    title = newName
                )
            ),
            ErrorType.SNACKBAR
        ) {
            categories = it
            applyFilterAndSort()
        }
    }

    override fun onRetryClicked() {
        loadCategories()
    }

    /**
     * Re-sorts the cached list at once, with no repository call.
     */
    fun changeSortType(groupSortType: FavGroupSortType) {
        setSortType(groupSortType)
        applyFilterAndSort()
    }

    /**
     * A random UUID gives the new category its id before it reaches the repository.
     */
    fun addCategory(categoryName: String) {
        val newCategory = FavoriteCategory(
            id = UUID.randomUUID().toString(),
            title = categoryName
        )
        collectFlow(favoritesRepository.getCategoryPath(newCategory), ErrorType.SNACKBAR) {
            categories = it
            applyFilterAndSort()
            // Logged only after the repository returns a result, not when the add is requested.
            analyticsHelper.logOpenFrom(
                "favorites_group_added",
                AnalyticsHelper.FromType.FAVORITE
            )
        }
    }
}
