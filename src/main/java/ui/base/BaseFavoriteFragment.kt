/*
 * Adds a favorite star to a fragment's options menu, driven by an injected FavoriteLinkViewModel.
 * onCreate gives the subclass's link to the view model, the menu reads the view model's favorite
 * value to pick the icon, and a collector on isFavorite redraws the menu whenever that value
 * changes. Tapping the star opens FavoriteAddActivity, and an OK result reloads the status and may
 * show a message.
 */
package ui.base

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.presentation.FavoriteLinkViewModel
import app.presentation.ViewState
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.torlenia.R
import ru.torlenia.activities.FavoriteAddActivity
import ru.torlenia.models.favorite.AppLink

/**
 * Detail screen with a favorite star in the menu. Subclasses load their item before calling
 * super.onCreate, because the link is taken there.
 */
abstract class BaseFavoriteFragment : HiltFragment() {

    /**
     * onCreate reads this, so it must be injected before then, because a lateinit property throws
     * if it is read first.
     */
    @Inject
    lateinit var viewModel: FavoriteLinkViewModel

    protected abstract fun getFavoriteTitle(): String?
    protected abstract fun getAppLink(): AppLink?

    protected open fun onCreateFavoriteMenu(menu: Menu, inflater: MenuInflater) {}
    protected open fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    /**
     * This is registered as a property initializer because result launchers must be registered
     * before the fragment is created.
     */
    private val addFavoriteLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> onAddFavoriteResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        viewModel.setSelectedLink(getAppLink())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Subclass items are added before the favorite item is inflated.
        onCreateFavoriteMenu(menu, inflater)
        inflater.inflate(R.menu.menu_base_favorite, menu)
        val item = menu.findItem(R.id.action_favorite)
        // Only true shows the filled icon, while false and null both show the add icon.
        item.setIcon(if (viewModel.getFavoriteValue() == true) R.drawable.ic_infavs else R.drawable.ic_addtofavs)
        // Disabled until the status is known.
        item.isEnabled = viewModel.getFavoriteValue() != null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_favorite) {
            // The link comes from the view model, the one set in onCreate, rather than from a
            // fresh getAppLink call.
            addFavoriteLauncher.launch(
                FavoriteAddActivity.createIntent(activity, getFavoriteTitle(), viewModel.getSelectedLink())
            )
            return true
        }
        // Any other item goes to the subclass hook, which returns false unless it is overridden.
        return onMenuItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission only invalidates the menu, and onCreateOptionsMenu then reads the
                // current value again.
                viewModel.isFavorite.collect { requireActivity().invalidateOptionsMenu() }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    if (state is ViewState.Error) {
                        // A literal description takes priority, and descriptionRes is used when
                        // description is null.
                        state.errorConfig.description?.let { showSnackbar(it) }
                            ?: showSnackbarResource(state.errorConfig.descriptionRes)
                    }
                }
            }
        }
    }

    private fun onAddFavoriteResult(result: ActivityResult) {
        // A cancelled add leaves the status alone and shows nothing.
        if (result.resultCode != Activity.RESULT_OK) return
        viewModel.loadFavoriteStatus()
        // An OK result must carry data, or the !! throws. A missing extra yields -1, which shows
        // no snackbar.
        val messageId = result.data!!.getIntExtra("result.messageId", -1)
        if (messageId != -1) {
            showSnackbarResource(messageId)
        }
    }
}
