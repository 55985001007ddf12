/*
 * Tracks whether one selected link is a favorite: setSelectedLink stores the link and reloads, and
 * loadFavoriteStatus reads the repository through the base launch, with errors shown as a
 * snackbar.
 */
package app.presentation

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.repository.FavoritesRepository
import ru.torlenia.models.ErrorType
import ru.torlenia.models.favorite.AppLink

class FavoriteLinkViewModel @Inject constructor(
    private val favoritesRepository: FavoritesRepository
) : BaseViewModel() {

    private var _link: AppLink? = null
    /**
     * Null until a load finishes; true only when a favorite exists with at least one category.
     */
    private val _isFavorite = MutableStateFlow<Boolean?>(null)
    val isFavorite: SharedFlow<Boolean?> = _isFavorite.asSharedFlow()

    fun loadFavoriteStatus() {
        val link = _link

        // With no link nothing loads, so clearing the link keeps the last status.
        if (link != null) {
            launch(
                flow = favoritesRepository.getFavoriteByLink(link),
                errorType = ErrorType.SNACKBAR
            ) {
                _isFavorite.value = it?.categories?.isNotEmpty() == true
            }
        }
    }

    fun setSelectedLink(link: AppLink?) {
        _link = link

        loadFavoriteStatus()
    }

    fun getFavoriteValue(): Boolean? {
        return _isFavorite.value
    }

    fun getSelectedLink(): AppLink? = _link
}
