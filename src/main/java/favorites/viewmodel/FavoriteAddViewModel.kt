/*
 * Backs the screen for adding, editing or deleting a favorite for one link. On creation it looks
 * up any stored favorite for that link and fills title, color and groups from it, or falls back to
 * the supplied title. The setters keep hasChanges current by comparing a sum of field hash codes
 * with a baseline taken after loading. Saving validates title and groups, then creates or updates
 * through the repository, and a successful save or delete is reported through the snackbar pair.
 * Dagger assisted injection supplies the link, mode and title, and provideFactory wraps that for
 * ViewModelProvider.
 */
package favorites.viewmodel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.AnalyticsHelper
import app.repository.FavoritesRepository
import app.viewmodel.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import ru.torlenia.R
import ru.torlenia.models.ErrorType
import ru.torlenia.models.favorite.AppLink
import ru.torlenia.models.favorite.Favorite
import ru.torlenia.models.favorite.FavoriteCategory
import ru.torlenia.models.favorite.FavoriteWithCategories
import ru.torlenia.models.favorite.Mode

class FavoriteAddViewModel @AssistedInject constructor(
    private val favoritesRepository: FavoritesRepository,
    private val analyticsHelper: AnalyticsHelper,
    @Assisted private val itemLink: AppLink,
    @Assisted mode: Mode,
    @Assisted title: String,
) : BaseViewModel() {

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(itemLink: AppLink, mode: Mode, title: String): FavoriteAddViewModel
    }

    /**
     * Set only when a stored favorite is found; update and delete do nothing while it is null.
     */
    private var favorite: Favorite? = null

    private val mutableTitle = MutableStateFlow("")
    val title = mutableTitle.asStateFlow()

    private val mutableTitleEmpty = MutableStateFlow(false)
    val titleEmpty = mutableTitleEmpty.asStateFlow()

    private val mutableMode= MutableStateFlow(mode)
    val mode = mutableMode.asStateFlow()

    // Both flows compare the emitted mode
    val isAddModeFlow = mutableMode.map { it == Mode.ADD }

    val isEditWithoutGroupsModeFlow = mutableMode.map { it == Mode.EDIT_WITHOUT_GROUPS }

    /**
     * Null until the first load result arrives, then true in add mode and false otherwise.
     */
    private val mutableHasChanges = MutableStateFlow<Boolean?>(null)
    val hasChanges = mutableHasChanges.asStateFlow()

    private val mutableGroupsEmpty = MutableStateFlow(false)
    val groupsEmpty = mutableGroupsEmpty.asStateFlow()

    private val mutableColor = MutableStateFlow("#ffffff")
    val color = mutableColor.asStateFlow()

    private val mutableGroups = MutableStateFlow<List<FavoriteCategory>>(emptyList())
    val groups = mutableGroups.asStateFlow()

    private val mutableSnackbar = MutableStateFlow<Pair<Int, Int>?>(null)
    val snackbar = mutableSnackbar.asStateFlow()

    /**
     * Baseline for change detection. Long.MIN_VALUE lies outside the Int range of the hash sum, so
     * every comparison reports a change until loading finishes; add mode then sets it to 0.
     */
    private var contentHash = Long.MIN_VALUE

    init {
        collectFlow(favoritesRepository.getFavoriteByLink(itemLink)) { favoriteWithCategories ->
            if (favoriteWithCategories != null) {
                favorite = favoriteWithCategories.favorite
                mutableTitle.value = favoriteWithCategories.favorite.title
                mutableGroups.value = favoriteWithCategories.categories
                mutableColor.value = favoriteWithCategories.favorite.color
                // A stored favorite switches the mode to EDIT whatever mode was passed in, so
                // EDIT_WITHOUT_GROUPS also becomes EDIT here.
                mutableMode.value = Mode.EDIT
            } else {
                mutableTitle.value = title
                mutableColor.value = "#ffffff"
            }
            mutableHasChanges.value = (mutableMode.value == Mode.ADD)

            if (mutableMode.value == Mode.ADD) {
                collectFlow(favoritesRepository.getCategories()) {
                    // Preselects the only category when exactly one exists; with zero or several,
                    // groups stay empty and must be picked before saving.
                    if (it.size == 1) {
                        mutableGroups.value = it
                    }
                }
            }

            // Edit mode records the loaded values as the baseline, e.g. hashes 5, 7 and 9 give 21.
            // Add mode uses 0, so any content whose hash sum is nonzero counts as changed.
            contentHash = if (mutableMode.value  != Mode.ADD) {
                (mutableTitle.value.hashCode() + mutableColor.value.hashCode() + mutableGroups.value.hashCode()).toLong()
            } else 0
        }
    }

    fun deleteFavorite() {
        val fav = favorite
        if (fav != null) {
            collectFlow(favoritesRepository.removeFavorite(favorite = fav),
                ErrorType.SNACKBAR) {
                    mutableSnackbar.value = 2347 to R.string.snackbar_text_del_from_fav
                }
        }
    }

    fun saveFavorite() {
        if (!validateInput()) {
            return
        }

        if (mutableMode.value == Mode.ADD) {
            // A fresh random id is generated for each new favorite.
            val id = UUID.randomUUID().toString()
            collectFlow(favoritesRepository.createFavorite(buildFavorite(id)), ErrorType.SNACKBAR) {
                val params = mapOf(
                    "type" to itemLink.type.name,
                    "group_count" to mutableGroups.value.size.toString()
                )
                analyticsHelper.sendEvent("favorites_item_added", params)
                mutableSnackbar.value = 2346 to R.string.snackbar_text_add_to_fav
            }
        } else {
            val fav = favorite
            if (fav != null) {
                collectFlow(favoritesRepository.updateFavorite(buildFavorite(fav.id)), ErrorType.SNACKBAR) {
                    mutableSnackbar.value = 2345 to R.string.snackbar_text_updated_from_fav
                }
            }
        }
    }

    /**
     * True when the current title, color and groups differ from the loaded baseline by hash sum.
     */
    fun hasUnsavedChanges() =
        contentHash != ( mutableTitle.value.hashCode() + mutableColor.value.hashCode() + mutableGroups.value.hashCode()).toLong()

    fun setColor(color: String) {
        mutableColor.value = color
        updateHasChanges()
    }

    fun setGroups(newGroups: List<FavoriteCategory>) {
        mutableGroups.value = newGroups
        updateHasChanges()
    }

    fun setTitle(title: String) {
        mutableTitle.value = title
        updateHasChanges()
    }

    private fun buildFavorite(id: String): FavoriteWithCategories {
        val fav = Favorite(
            id = id,
            title = mutableTitle.value,
            color = mutableColor.value,
            path = itemLink.toString()
        )
        return FavoriteWithCategories(favorite = fav, categories = mutableGroups.value)
    }

    /**
     * Both flags are written before returning, so the screen can mark an empty title and empty
     * groups at the same time.
     */
    private fun validateInput(): Boolean {
        mutableGroupsEmpty.value = mutableGroups.value.isEmpty()
        mutableTitleEmpty.value = TextUtils.isEmpty(mutableTitle.value)

        return !mutableGroupsEmpty.value && !mutableTitleEmpty.value
    }

    private fun updateHasChanges() {
        // Summed as Int and then widened, the same way contentHash is built, so unchanged fields
        // compare equal.
        val contentHash = mutableTitle.value.hashCode() + mutableColor.value.hashCode() + mutableGroups.value.hashCode()
        mutableHasChanges.value = this.contentHash != contentHash.toLong()
    }

    companion object {
        fun provideFactory(
            assistedFactory: AssistedFactory,
            itemLink: AppLink,
            mode: Mode,
            title: String
        ): ViewModelProvider.Factory =
            object: ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T: ViewModel> create(modelClass: Class<T>) : T {
                    // The requested modelClass is not checked; the cast assumes only
                    // FavoriteAddViewModel is ever requested from this factory.
                    return assistedFactory.create(itemLink = itemLink, mode = mode, title = title) as T
                }
            }
    }
}
