/*
 * Backs a screen that adds, edits or deletes the favorite for one AppLink, exposing its fields,
 * validation flags, mode and snackbar messages as StateFlows. Construction looks up an existing
 * favorite for the link. If one is found, the fields are filled from it and the mode becomes EDIT.
 * The setters change one field each and recompute a change flag against a hash taken after
 * loading. saveFavorite validates, then creates or updates, and a successful save or delete posts
 * a snackbar pair.
 */
package favorite.viewmodel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.AnalyticsHelper
import app.repository.FavoritesRepository
import app.presentation.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import ru.torlenia.R
import ru.torlenia.models.ErrorType
import ru.torlenia.models.favorite.AppLink
import ru.torlenia.models.favorite.Favorite
import ru.torlenia.models.favorite.FavoriteCategory
import ru.torlenia.models.favorite.FavoriteWithCategories
import ru.torlenia.models.favorite.Mode
import java.util.UUID

/**
 * itemLink, mode and title come from the assisted factory; mode is only a starting value, since
 * loading may replace it.
 */
class FavoriteAddViewModel @AssistedInject constructor(
        private val favoritesRepository: FavoritesRepository,
        private val analyticsHelper: AnalyticsHelper,
        @Assisted private val itemLink: AppLink,
        @Assisted mode: Mode,
        @Assisted title: String
) : BaseViewModel() {

    private val titleState = MutableStateFlow("")
    val titleFlow: StateFlow<String> = titleState.asStateFlow()

    private val titleEmptyState = MutableStateFlow(false)
    val titleEmptyFlow: StateFlow<Boolean> = titleEmptyState.asStateFlow()

    private val modeState = MutableStateFlow(mode)
    val modeFlow: StateFlow<Mode> = modeState.asStateFlow()

    // Both flows compare the current mode
    val isAddFlowState: Flow<Boolean> = modeState.map { it == Mode.ADD }
    val isEditWithoutGroupsFlowState: Flow<Boolean> = modeState.map { it == Mode.EDIT_WITHOUT_GROUPS }

    /**
     * Null until loading finishes; then true in ADD mode and false otherwise.
     */
    private val hasChangesState = MutableStateFlow<Boolean?>(null)
    val hasChangesFlow: StateFlow<Boolean?> = hasChangesState.asStateFlow()

    private val groupsState = MutableStateFlow<List<FavoriteCategory>>(emptyList())
    val groupsFlow: StateFlow<List<FavoriteCategory>> = groupsState.asStateFlow()

    private val groupsEmptyState = MutableStateFlow(false)
    val groupsEmptyFlow: StateFlow<Boolean> = groupsEmptyState.asStateFlow()

    private val colorState = MutableStateFlow("#ffffff")
    val colorFlow: StateFlow<String> = colorState.asStateFlow()

    /**
     * First value is a number distinct for each outcome, second the message's string resource;
     * null until a delete or save succeeds.
     */
    private val snackbarState = MutableStateFlow<Pair<Int, Int>?>(null)
    val snackbarFlow: StateFlow<Pair<Int, Int>?> = snackbarState.asStateFlow()

    /**
     * Set only when the link already has a favorite; deleteFavorite does nothing while it is null.
     */
    private var selectedFavorite: Favorite? = null

    // Hash of the loaded title, color and groups, used to detect unsaved changes
    private var initialHash = Long.MIN_VALUE

    /**
     * The block receives the link's favorite or null; a found favorite forces EDIT even when ADD
     * or EDIT_WITHOUT_GROUPS was passed in.
     */
    init {
        launch(favoritesRepository.getFavoriteByLink(itemLink)) {
            if (it != null) {
                selectedFavorite = it.favorite
                titleState.value = it.favorite.title
                groupsState.value = it.categories
                colorState.value = it.favorite.color
                modeState.value = Mode.EDIT
            } else {
                titleState.value = title
                colorState.value = "#ffffff"
            }
            hasChangesState.value = modeState.value == Mode.ADD

            // A single existing category is preselected for a new favorite
            if (modeState.value == Mode.ADD) launch(favoritesRepository.getCategories()) {
                // This late group assignment skips updateHasChanges, so it does not affect the
                // change flag.
                if (it.size == 1) groupsState.value = it
            }

            // ADD uses 0, so any form whose hashes don't sum to 0 counts as changed. The Int sum
            // may wrap before toLong; hashes 10, 20 and 30 give 60L. Before this runs, initialHash
            // stays Long.MIN_VALUE, which no Int value equals, so hasChanges() returns true.
            initialHash = if (modeState.value != Mode.ADD) (titleState.value.hashCode() + colorState.value.hashCode() +
                    groupsState.value.hashCode()).toLong() else 0L
        }
    }

    private fun updateHasChanges() {
        hasChangesState.value = initialHash != (titleState.value.hashCode() + colorState.value.hashCode() +
                groupsState.value.hashCode()).toLong()
    }

    /**
     * The id is a new UUID when creating and the loaded id when updating; the link is stored in
     * its string form.
     */
    private fun buildFavorite(id: String): FavoriteWithCategories =
            FavoriteWithCategories(Favorite(id, titleState.value, colorState.value, itemLink.toString()), groupsState.value)

    private fun validate(): Boolean {
        // Both flags are assigned before returning, so an empty title and empty groups are flagged
        // together.
        groupsEmptyState.value = groupsState.value.isEmpty()
        // A title made only of spaces passes this check.
        titleEmptyState.value = TextUtils.isEmpty(titleState.value)
        return !groupsEmptyState.value && !titleEmptyState.value
    }

    fun hasChanges(): Boolean =
            initialHash != (titleState.value.hashCode() + colorState.value.hashCode() +
                    groupsState.value.hashCode()).toLong()

    fun deleteFavorite() {
        selectedFavorite?.let { favorite ->
            launch(favoritesRepository.removeFavorite(favorite = favorite), ErrorType.SNACKBAR) {
                snackbarState.value = Pair(2347, R.string.snackbar_text_del_from_fav)
            }
        }
    }

    fun saveFavorite() {
        if (validate()) {
            if (modeState.value == Mode.ADD) {
                val id = UUID.randomUUID().toString()
                launch(favoritesRepository.createFavorite(buildFavorite(id)), ErrorType.SNACKBAR) {
                    // The event records the link type's enum name and the group count as a string.
                    analyticsHelper.sendEvent("favorites_item_added", mapOf(
                            "type" to itemLink.type.name,
                            "group_count" to groupsState.value.size.toString()
                    ))
                    snackbarState.value = Pair(2346, R.string.snackbar_text_add_to_fav)
                }
            } else {
                // Non-ADD modes only update a favorite loaded in init; without one, nothing is
                // sent.
                selectedFavorite?.let { favorite ->
                    launch(favoritesRepository.updateFavorite(buildFavorite(favorite.id)), ErrorType.SNACKBAR) {
                        snackbarState.value = Pair(2345, R.string.snackbar_text_updated_from_fav)
                    }
                }
            }
        }
    }

    /**
     * Restoring a field's loaded value in edit mode makes the flag false again, because the hash
     * sum matches.
     */
    fun setColor(color: String) {
        colorState.value = color
        updateHasChanges()
    }

    fun setGroups(newGroups: List<FavoriteCategory>) {
        groupsState.value = newGroups
        updateHasChanges()
    }

    fun setTitle(title: String) {
        titleState.value = title
        updateHasChanges()
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(itemLink: AppLink, mode: Mode, title: String): FavoriteAddViewModel
    }

    companion object {
        fun provideFactory(
                assistedFactory: AssistedFactory,
                itemLink: AppLink,
                mode: Mode,
                title: String
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // modelClass is not checked; the assisted instance is cast to whatever T is requested.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(itemLink, mode, title) as T
            }
        }
    }
}
