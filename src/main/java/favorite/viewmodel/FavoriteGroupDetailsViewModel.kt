/*
 * Holds the state of one favorite category screen: the category fetched by the assisted id, its
 * title, and its favorites filtered by a search query. Loading, refreshing and renaming all pass
 * the received category through applyCategory, which stores it and reapplies the last query, so
 * the list shown reflects both the newest category and the current search. Deletion, removal and
 * renaming report back on events. Actions that need the category do nothing until a load has
 * delivered one.
 */
package favorite.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.AnalyticsHelper
import app.presentation.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.repository.FavoritesRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.torlenia.models.ErrorType
import ru.torlenia.models.favorite.Favorite
import ru.torlenia.models.favorite.FavoriteCategory

class FavoriteGroupDetailsViewModel @AssistedInject constructor(
    private val repository: FavoritesRepository,
    private val analyticsHelper: AnalyticsHelper,
    @Assisted
    private val id: String
) : BaseViewModel() {

    /**
     * Null until a load returns a category; deleteCategory, removeFavorites and renameCategory are
     * skipped while it is null, and the list stays empty.
     */
    private var selectedCategory: FavoriteCategory? = null
    private val mutableTitle = MutableStateFlow("")
    private val mutableFavorites = MutableStateFlow<List<Favorite>>(listOf())
    /**
     * With one extra slot and DROP_OLDEST, tryEmit never suspends and a slow collector sees only
     * the newest pair.
     */
    private val mutableEvents = MutableSharedFlow<Pair<Boolean, Boolean>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Last search text, kept so applyCategory can refilter a freshly loaded category.
     */
    private var query: String = ""

    val title = mutableTitle
    val favorites = mutableFavorites.asStateFlow()
    val events = mutableEvents.asSharedFlow()

    init {
        loadCategory()
    }

    /**
     * The category is stored first because filtering, removal and renaming all read it. Any search
     * filter is reapplied.
     */
    private fun applyCategory(category: FavoriteCategory) {
        selectedCategory = category
        mutableTitle.value = category.title
        filterFavorites(query)
    }

    private fun filterFavorites(newQuery: String) {
        query = newQuery
        // An empty query shows the whole category; with no category yet, either branch yields
        // null, which becomes an empty list.
        mutableFavorites.value = if (newQuery.isNotEmpty()) {
            // A title is kept when it contains the query, ignoring case. For example,
            // "aspirin" keeps "Aspirin" and "Aspirin 100".
            selectedCategory?.favorites?.filter { it.title.contains(newQuery, true) }
        } else {
            selectedCategory?.favorites
        } ?: listOf()
    }

    private fun loadCategory() {
        // A null result is ignored, so the previous title and list stay in place.
        launch(repository.getCategoryById(id)) { category ->
            category?.let { applyCategory(it) }
        }
    }

    fun refresh() {
        loadCategory()
    }

    fun deleteCategory() {
        selectedCategory?.let {
            // Emits (true, true) from the completion block, unlike the (true, false) of removal
            // and renaming.
            launch(repository.removeCategory(it), ErrorType.SNACKBAR) {
                mutableEvents.tryEmit(Pair(true, true))
            }
        }
    }

    fun removeFavorites(favorites: List<Favorite>) {
        // Each favorite gets its own repository call, and each completion reloads the whole
        // category; the (true, false) event is emitted once per favorite as its call is launched,
        // not when it completes.
        selectedCategory?.let { category ->
            favorites.forEach { fav ->
                launch(
                    repository.removeFavorite(category.id, fav),
                    ErrorType.SNACKBAR
                ) {
                    loadCategory()
                }
                mutableEvents.tryEmit(Pair(true, false))
            }
        }
    }

    fun search(query: String) {
        filterFavorites(query)
    }

    fun renameCategory(name: String) {
        // let is inline, so the return below leaves renameCategory, and an unchanged name makes no
        // repository call.
        selectedCategory?.let { category ->
            if (category.title == name) return
            val renamed = FavoriteCategory(category.id, name)
            // The category the repository returns is applied, updating title and filtered list; a
            // null result emits nothing.
            launch(repository.updateCategoryAndGet(renamed), ErrorType.SNACKBAR) { cat ->
                cat?.let {
                    applyCategory(it)
                    mutableEvents.tryEmit(Pair(true, false))
                }
            }
        }
    }

    companion object {
        fun provideFactory(
            assistedFactory: AssistedFactory,
            id: String
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(id) as T
            }
        }
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(id: String): FavoriteGroupDetailsViewModel
    }
}
