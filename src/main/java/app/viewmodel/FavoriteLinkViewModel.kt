/*
 * Tracks whether the currently selected app link is a favorite. setSelectedLink stores the link
 * and immediately queries the repository through collectFlow, with snackbar-style errors. Each
 * result is published as a nullable boolean that can be read as a flow or as a current value.
 */
package app.viewmodel

import app.favorite.FavoriteRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.torlenia.models.ErrorType
import ru.torlenia.models.favorite.AppLink

/**
 *  Вью модель для работы с возможностью добавления в избранное
 */
class FavoriteLinkViewModel @Inject constructor(
    private val favoritesRepository: FavoriteRepository
) : BaseViewModel() {

    /**
     * Null means no link is chosen, and checkIsFavorite then does nothing.
     */
    private var selectedLink: AppLink? = null

    /**
     * Null until the first repository result arrives. It is not reset when a new link is selected,
     * so the previous answer remains until the new query emits.
     */
    private val isFavoriteState = MutableStateFlow<Boolean?>(null)
    private val isFavorite = isFavoriteState.asSharedFlow()

    fun checkIsFavorite() {
        selectedLink?.let {
            // A link counts as favorite only if it has at least one category; a null link or null
            // categories give false.
            collectFlow(favoritesRepository.getFavoriteByLink(it), ErrorType.SNACKBAR) { link ->
                isFavoriteState.value = link?.categories?.isNotEmpty() == true
            }
        }
    }

    fun getSelectedLink() = selectedLink

    fun getIsFavorite(): SharedFlow<Boolean?> = isFavorite

    fun getIsFavoriteValue() = isFavoriteState.value

    fun setSelectedLink(link: AppLink?) {
        selectedLink = link
        checkIsFavorite()
    }
}
