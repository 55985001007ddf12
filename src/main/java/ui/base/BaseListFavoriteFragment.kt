/*
 * Base fragment that adds a favorite action to the options menu and reports view-model errors as
 * snackbars over the subclass's content view. Subclasses supply the content view, the link and the
 * favorite source key, and may supply a layout and extra menu items. When the view is created, the
 * list view is styled, two FavoriteLinkViewModel flows are collected while the view is started,
 * and the subclass link is passed to the view model. Tapping the favorite item opens
 * FavoriteAddActivity with that link, and an OK result reloads the favorite status.
 */
package ui.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.ViewUtils
import app.presentation.FavoriteLinkViewModel
import app.presentation.ViewState
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.torlenia.R
import ru.torlenia.activities.FavoriteAddActivity
import ru.torlenia.models.favorite.AppLink

abstract class BaseListFavoriteFragment : HiltFragmentBase() {

    private val logTag = "BaseListFavoriteFragment"

    @Inject
    lateinit var viewModel: FavoriteLinkViewModel

    protected abstract fun getContentView(): View

    /**
     * Zero means the subclass has no layout of its own, so onCreateView falls back to the
     * superclass view instead of inflating.
     */
    protected open fun getLayoutResId(): Int = 0
    protected open fun onCreateExtraOptionsMenu(menu: Menu, menuInflater: MenuInflater) {}
    protected open fun onExtraOptionsItemSelected(menuItem: MenuItem): Boolean = false

    protected abstract fun getAppLink(): AppLink?
    protected abstract fun getFavoriteSourceKey(): String?

    private val addFavoriteLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> onAddFavoriteResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return if (getLayoutResId() == 0) {
                super.onCreateView(inflater, container, savedInstanceState)
            } else {
                inflater.inflate(getLayoutResId(), container, false)
            }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        menuInflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, menuInflater)

        // Subclass items are added before the shared favorite menu is inflated into the same menu.
        onCreateExtraOptionsMenu(menu, menuInflater)

        menuInflater.inflate(R.menu.menu_base_favorite, menu)

        val menuItem = menu.findItem(R.id.action_favorite)
        // The favorite value has three states: true shows the in-favorites icon, false shows the
        // add icon, and null also shows the add icon but leaves the item disabled.
        menuItem.setIcon(if (viewModel.getFavoriteValue() == true) R.drawable.ic_infavs else R.drawable.ic_addtofavs)
        menuItem.isEnabled = viewModel.getFavoriteValue() != null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_favorite -> {
                openAddFavorite()
                return true
            }
        }

        // Any id other than the favorite action goes to the subclass, which returns false by
        // default so the event is not consumed.
        return onExtraOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureListView(listView)

        val isFavoriteFlow = viewModel.isFavorite
        val favoriteOwner = viewLifecycleOwner
        favoriteOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again when it
            // returns, and it ends with the view lifecycle, not the fragment's.
            favoriteOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                isFavoriteFlow.collect {
                    // Пересоздаём меню, чтобы обновить иконку избранного
                    requireActivity().invalidateOptionsMenu()
                }
            }
        }

        val stateFlow = viewModel.state
        val stateOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.collect { state ->
                    if (state is ViewState.Error) {
                        // A literal description takes priority, and the string resource is shown
                        // only when the description is null.
                        state.errorConfig.description?.let {
                            ViewUtils.showSnackbarText(
                                getContentView(),
                                it
                            )
                        }
                            ?: ViewUtils.showSnackbar(
                                getContentView(),
                                state.errorConfig.descriptionRes
                            )
                    }
                }
            }
        }

        // Each new view hands the subclass link to the view model, and openAddFavorite later reads
        // it back from there.
        viewModel.setSelectedLink(getAppLink())
    }

    private fun openAddFavorite() {
        FavoriteAddActivity.createIntent(activity, getFavoriteSourceKey(), viewModel.getSelectedLink())
            .also { addFavoriteLauncher.launch(it) }
    }

    private fun configureListView(listView: ListView) {
        listView.setDivider(null)
        listView.dividerHeight = 0

        // Top padding of 16 pixels, with clipToPadding off, lets rows scroll into the padded area
        // instead of being cut at its edge.
        listView.setPadding(0, 16, 0, 0)
        listView.clipToPadding = false

        listView.scrollBarStyle = ListView.SCROLLBARS_OUTSIDE_OVERLAY
    }

    /**
     * Callback of the launcher registered at construction, so any result other than RESULT_OK,
     * including cancellation, is ignored.
     */
    private fun onAddFavoriteResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return

        viewModel.loadFavoriteStatus()

        // An OK result must carry a data intent, otherwise the !! throws.
        val resultIntent = result.data!!

        // -1 marks a missing extra: with no "result.messageId" the lookup yields -1 and no
        // snackbar appears, while any other value is shown as a string resource.
        val messageId = resultIntent.getIntExtra("result.messageId", -1)
        if (messageId != -1) {
            ViewUtils.showSnackbar(getContentView(), messageId)
        }
    }
}
