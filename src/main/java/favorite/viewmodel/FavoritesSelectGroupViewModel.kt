/*
 * Lets the user tick favorite groups in a searchable, sortable checklist that starts from a
 * preselected set passed in at creation. The repository's full category list is cached in
 * allCategories. Every change to that list, to the query or to the sort order reruns applyFilter,
 * which rebuilds the list published through categories. Ticks are held in selectedIds, and
 * selectedCategories matches those ids against the cache.
 */
package favorite.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.AnalyticsHelper
import app.core.AnalyticsHelper.FromType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.repository.FavoritesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.presentation.BaseViewModel
import ru.torlenia.models.ErrorType
import ru.torlenia.models.favorite.CheckableFavoriteCategory
import ru.torlenia.models.favorite.FavGroupSortType
import ru.torlenia.models.favorite.FavoriteCategory
import java.util.Locale
import java.util.UUID

class FavoritesSelectGroupViewModel @AssistedInject constructor(
    private val favoritesRepository: FavoritesRepository,
    private val analyticsHelper: AnalyticsHelper,
    @Assisted selectedCategories: List<FavoriteCategory>
) : BaseViewModel() {

    private val _categories = MutableStateFlow(listOf<CheckableFavoriteCategory>())
    val categories = _categories.asStateFlow()

    private val _hasCategories = MutableStateFlow(false)
    val hasCategories = _hasCategories.asStateFlow()

    private val _sortType = MutableStateFlow(FavGroupSortType.TIME)
    val sortTypeFlow = _sortType.asStateFlow()

    /**
     * Checks ids against allCategories rather than the filtered list, so ticked groups hidden by
     * the query are still returned; ids absent from the loaded list are dropped.
     */
    val selectedCategories: List<FavoriteCategory>
        get() {
            return allCategories.filter { selectedIds.contains(it.id) }
        }

    /**
     * Kept equal to _sortType by setSortType and read by applyFilter when it orders the list.
     */
    private var groupSortType: FavGroupSortType = _sortType.value

    /**
     * Seeded from the constructor argument and afterwards changed only by onCategoryChecked.
     */
    private val selectedIds = mutableListOf<String>()

    private var allCategories: List<FavoriteCategory> = listOf()

    private var query: String = ""

    init {
        setSortType(groupSortType)
        // Ids are added before loadCategories, so the first applyFilter already marks the
        // preselected groups as checked.
        selectedIds.addAll(selectedCategories.map { it.id })
        loadCategories()
    }

    private fun loadCategories() {
        launch(favoritesRepository.getCategories()) {
            // The cache is replaced before filtering, so hasCategories reflects the whole list,
            // not the query result.
            setCategories(it)
            applyFilter()
        }
    }

    private fun setCategories(categories: List<FavoriteCategory>) {
        allCategories = categories
        _hasCategories.value = allCategories.isNotEmpty()
    }

    private fun setSortType(type: FavGroupSortType) {
        groupSortType = type
        _sortType.value = type
    }

    private fun setQuery(newQuery: String) {
        query = newQuery
        applyFilter()
    }

    private fun applyFilter() {
        val allFiltered = if (query.isEmpty()) {
            allCategories
        } else {
            // Case-insensitive "contains" match of the query in the title
            val pattern = "^.*${Regex.escape(query.toUpperCase(Locale.getDefault()))}.*$".toRegex()
            allCategories.filter { cur -> cur.title.toUpperCase(Locale.getDefault()).matches(pattern) }
        }
        // TIME orders by createdAt, ascending; any other type orders by title, original case. Each
        // row is checked if its id is in selectedIds.
        _categories.value = allFiltered
            .sortedWith(compareBy { if (groupSortType == FavGroupSortType.TIME) it.createdAt else it.title })
            .map { CheckableFavoriteCategory(it.id, it.title, selectedIds.contains(it.id)) }
    }

    fun onQueryChanged(newQuery: String) {
        setQuery(newQuery)
    }

    fun onCategoryChecked(favoriteCategory: CheckableFavoriteCategory, checked: Boolean) {
        if (checked) {
            selectedIds.add(favoriteCategory.id)
        } else {
            selectedIds.remove(favoriteCategory.id)
        }
    }

    override fun onRetryClicked() {
        loadCategories()
    }

    fun onSortTypeChanged(groupSortType: FavGroupSortType) {
        setSortType(groupSortType)
        applyFilter()
    }

    fun createGroup(categoryName: String) {
        // A random UUID becomes the new id; the repository's returned list replaces the cache, and
        // failures are shown as a snackbar.
        val category = FavoriteCategory(UUID.randomUUID().toString(), categoryName)
        launch(favoritesRepository.createCategory(category), errorType = ErrorType.SNACKBAR) {
            setCategories(it)
            applyFilter()
            analyticsHelper.logOpenFrom("favorites_group_added", FromType.FAVORITE)
        }
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(selectedCategories: List<FavoriteCategory>): FavoritesSelectGroupViewModel
    }

    /**
     * The returned factory ignores modelClass and always builds this view model through the
     * assisted factory with the given list.
     */
    companion object {
        fun provideFactory(
            assistedFactory: AssistedFactory,
            selectedIds: List<FavoriteCategory>
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return assistedFactory.create(selectedIds) as T
                }
            }
        }
    }
}
