/*
 * Shows one favorite category, looked up by the id supplied through the assisted factory, and lets
 * the user filter, rename and delete it or remove favorites from it. Each repository result goes
 * through applyCategory, which stores the category, publishes its title and re-runs the stored
 * search query. The UI reads title, filtered favorites and one-shot event pairs from three flows.
 * Mutations are ignored until a category has loaded, because each one starts from
 * selectedCategory.
 */
package favorites.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.AnalyticsHelper
import app.repository.FavoritesRepository
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.torlenia.models.ErrorType
import ru.torlenia.models.favorite.Favorite
import ru.torlenia.models.favorite.FavoriteCategory

class FavoriteGroupDetailsViewModel(
    private val favoritesRepository: FavoritesRepository,
    private val analyticsHelper: AnalyticsHelper,
    private val id: String
) : BaseViewModel() {

    companion object {
        /**
         * Binds the screen's id into a ViewModelProvider.Factory. The cast is unchecked because
         * the assisted factory returns this view model whatever modelClass is requested.
         */
        fun provideFactory(assistedFactory: AssistedFactory, id: String): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    assistedFactory.create(id) as T
            }
    }

    interface AssistedFactory {
        fun create(id: String): FavoriteGroupDetailsViewModel
    }

    // current state
    private var selectedCategory: FavoriteCategory? = null
    /**
     * Kept so that a reloaded or renamed category is shown with the same filter still applied.
     */
    private var query = ""

    private val titleMutable = MutableStateFlow("")
    val titleFlow = titleMutable

    private val favoritesMutable = MutableStateFlow<List<Favorite>>(emptyList())
    val favoritesFlow = favoritesMutable.asStateFlow()

    /**
     * tryEmit cannot fail with one extra slot and DROP_OLDEST. A slow collector only sees the
     * newest pair. The first value is always true; the second is true only after the category was
     * deleted.
     */
    private val eventChannel = MutableSharedFlow<Pair<Boolean, Boolean>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventFlow = eventChannel.asSharedFlow()

    /**
     * Loading starts as soon as the view model exists, so a repository failure surfaces before any
     * user action.
     */
    init {
        loadCategory()
    }

    /**
     * This shows the category's favorites list with any stored query reapplied.
     */
    private fun applyCategory(category: FavoriteCategory) {
        selectedCategory = category
        titleMutable.value = category.title
        // Example: with query "tea" stored, a reload still shows only matching favorites.
        filterFavorites(query)
    }

    /**
     * Matching ignores case, so "Tea" matches "green tea". An empty query, or no loaded category,
     * yields the full list or an empty list.
     */
    private fun filterFavorites(query: String) {
        this.query = query
        // filter and show
        favoritesMutable.value = (if (query.isNotEmpty())
            selectedCategory?.favorites?.filter { it.title.contains(query, true) }
        else
            selectedCategory?.favorites) ?: emptyList()
    }

    private fun loadCategory() {
        // A null category from the repository leaves the current state untouched.
        collectFlow(favoritesRepository.getCategoryById(id)) { category ->
            category?.let {
                applyCategory(it)
            }
        }
    }

    fun refresh() {
        loadCategory()
    }

    fun deleteCategory() {
        selectedCategory?.let { category ->
            collectFlow(favoritesRepository.removeCategory(category), ErrorType.SNACKBAR) {
                eventChannel.tryEmit(true to true)
            }
        }
    }

    fun removeFavorites(favorites: List<Favorite>) {
        selectedCategory?.let { category ->
            for (favorite in favorites) {
                // Each favorite gets its own removal, and every success reloads the whole
                // category.
                collectFlow(
                    favoritesRepository.removeFavorite(category.id, favorite),
                    ErrorType.SNACKBAR
                ) {
                    loadCategory()
                }
                // Emitted once per favorite right after its removal starts, not when it finishes.
                eventChannel.tryEmit(true to false)
            }
        }
    }

    fun setSearchQuery(newQuery: String) {
        filterFavorites(newQuery)
    }

    fun renameCategory(name: String) {
        selectedCategory?.let { category ->
            if (category.title == name) return
            // Reached only when the title actually changes. The update carries just the id and new
            // title.
            collectFlow(
                favoritesRepository.updateCategoryAndGet(
                    FavoriteCategory(
                        id = category.id,
                        title = name
                    )
                ),
                ErrorType.SNACKBAR
            ) {
                it?.let {
                    // The returned category replaces the current one, so the title flow and filter
                    // update together.
                    applyCategory(it)
                    eventChannel.tryEmit(true to false)
                }
            }
        }
    }
}
