/*
 * Drives a screen for choosing favorite categories: it loads every category from the repository,
 * keeps the ids the user has ticked, and publishes a filtered, sorted, checkable list. Each path
 * that changes data (load, retry, search, sort change, create) stores state and then rebuilds the
 * list through filterCategories, so the query, the sort type and selectedIds all come from one
 * place. Ticking a box only edits selectedIds, and the published flags catch up on the next
 * rebuild.
 */
package favorites.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.AnalyticsHelper
import app.core.AnalyticsHelper.FromType
import app.repository.FavoritesRepository
import app.viewmodel.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.torlenia.models.ErrorType
import ru.torlenia.models.favorite.CheckableFavoriteCategory
import ru.torlenia.models.favorite.FavGroupSortType
import ru.torlenia.models.favorite.FavoriteCategory

class FavoritesSelectGroupViewModel @AssistedInject constructor(
    private val favoritesRepository: FavoritesRepository,
    private val analyticsHelper: AnalyticsHelper,
    @Assisted selectedCategories: List<FavoriteCategory>,
) : BaseViewModel() {

    private val _categories: MutableStateFlow<List<CheckableFavoriteCategory>> =
        MutableStateFlow(emptyList())
    val categories: StateFlow<List<CheckableFavoriteCategory>> = _categories.asStateFlow()
    private val _hasCategories = MutableStateFlow(false)
    val hasCategories: StateFlow<Boolean> = _hasCategories.asStateFlow()
    private val _sortType = MutableStateFlow(FavGroupSortType.TIME)
    val sortType: StateFlow<FavGroupSortType> = _sortType.asStateFlow()
    private var currentSortType = FavGroupSortType.TIME
    /**
     * Seeded with the ids of the categories passed in, so they start checked; ids missing from the
     * loaded list stay here but are never returned by getSelectedCategories.
     */
    private val selectedIds = selectedCategories.map { it.id }.toMutableList()
    private var allCategories: List<FavoriteCategory> = emptyList()
    private var query: String = ""

    init {
        currentSortType = FavGroupSortType.TIME
        _sortType.value = currentSortType
        loadCategories()
    }

    /**
     * Result order follows allCategories, not the order in which items were ticked.
     */
    fun getSelectedCategories() = allCategories.filter { selectedIds.contains(it.id) }

    fun setSearchQuery(newQuery: String) {
        query = newQuery
        _categories.value = filterCategories()
    }

    private fun setAllCategories(newCategories: List<FavoriteCategory>) {
        allCategories = newCategories
        _hasCategories.value = newCategories.isNotEmpty()
    }

    /**
     * The published list is not rebuilt here, so its checked flags keep their old values until the
     * next search, sort or load.
     */
    fun setCategorySelected(favoriteCategory: CheckableFavoriteCategory, checked: Boolean) {
        if (checked) {
            selectedIds.add(favoriteCategory.id)
        } else {
            selectedIds.remove(favoriteCategory.id)
        }
    }

    override fun onRetryClicked() = loadCategories()

    private fun loadCategories() {
        collectFlow(favoritesRepository.getCategories()) {
            setAllCategories(it)
            _categories.value = filterCategories()
        }
    }

    fun changeSortType(groupSortType: FavGroupSortType) {
        currentSortType = groupSortType
        _sortType.value = currentSortType
        _categories.value = filterCategories()
    }

    private fun filterCategories() = allCategories
        .filter {
            // An empty query keeps every category.
            if (query.isEmpty()) return@filter true
            // Both sides are uppercased with the same default locale, so "ab" matches a title
            // "Crab" ("CRAB"); Regex.escape makes characters like "." or "*" in the query match
            // literally.
            val textQuery = query.uppercase(Locale.getDefault())
            // case-insensitive substring match on the title
            "^.*${Regex.escape(textQuery)}.*$"
                .toRegex()
                .matches(it.title.uppercase(Locale.getDefault()))
        }
        .sortedWith(compareBy { if (currentSortType == FavGroupSortType.TIME) it.createdAt else it.title })
        .map { CheckableFavoriteCategory(it.id, it.title, selectedIds.contains(it.id)) }

    fun createCategory(categoryName: String) {
        // A random UUID gives the new category its id, and the repository's result then replaces
        // the whole category list.
        val category = FavoriteCategory(UUID.randomUUID().toString(), categoryName)
        collectFlow(favoritesRepository.createCategory(category), ErrorType.SNACKBAR) {
            setAllCategories(it)
            _categories.value = filterCategories()
            analyticsHelper.logOpenFrom("favorites_group_added", FromType.FAVORITE)
        }
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {

        fun create(selectedCategories: List<FavoriteCategory>): FavoritesSelectGroupViewModel
    }

    companion object {

        fun provideFactory(
            assistedFactory: AssistedFactory,
            selectedIds: List<FavoriteCategory>,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory
                .create(selectedIds) as T
        }
    }
}
