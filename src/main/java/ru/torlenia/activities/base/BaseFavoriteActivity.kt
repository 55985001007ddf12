/*
 * Adds a favorite toggle to the options menu of subclass activities, backed by an injected view
 * model. After creation it registers a menu provider, collects the view model's favorite flag and
 * error state while started, and passes the subclass's link to the view model. Picking the menu
 * item opens the add-favorite screen, and an OK result reloads the favorite status. The menu
 * provider keeps the last favorite value, which each menu rebuild reads.
 */
package ru.torlenia.activities.base

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.presentation.FavoriteLinkViewModel
import app.presentation.ViewState
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.torlenia.R
import ru.torlenia.activities.FavoriteAddActivity
import ru.torlenia.models.favorite.AppLink

abstract class BaseFavoriteActivity : InjectableActivity() {

    @Inject
    lateinit var viewModel: FavoriteLinkViewModel

    private val tag = "BaseFavoriteActivity"
    private val menuProvider = FavoriteMenuProvider()
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches the started state.
     */
    private val favoriteLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleFavoriteResult(it) }

    private fun handleFavoriteResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.loadFavoriteStatus()
            // An OK result with no data intent throws here; -1 marks that no message id was
            // passed.
            val messageId = result.data!!.getIntExtra("result.messageId", -1)
            if (messageId != -1) {
                showPlaceholder(messageId)
            }
        }
    }

    protected fun launchFavoriteAdd() {
        val intent = FavoriteAddActivity.createIntent(
            this,
            getSourceTitle(),
            viewModel.getSelectedLink()
        )
        favoriteLauncher.launch(intent)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Tied to this activity's lifecycle, so the item is shown only while resumed and removed
        // automatically.
        addMenuProvider(menuProvider, this, Lifecycle.State.RESUMED)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isFavorite.collect {
                    menuProvider.setFavorite(it)
                    // Invalidating makes the menu rebuild, so onCreateMenu reads the value just
                    // stored.
                    invalidateMenu()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    if (it is ViewState.Error) {
                        showPlaceholder(it.errorConfig.descriptionRes)
                    }
                }
            }
        }
        // Runs after both collectors are launched, so the status that follows from this link
        // reaches the menu.
        viewModel.setSelectedLink(getAppLink())
    }

    protected abstract fun getSourceTitle(): String?

    protected abstract fun getAppLink(): AppLink?

    inner class FavoriteMenuProvider : MenuProvider {

        private var favorite: Boolean? = null

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.action_favorite -> {
                    launchFavoriteAdd()
                    true
                }
                else -> false
            }
        }

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_base_favorite, menu)
            val item = menu.findItem(R.id.action_favorite)
            item.setIcon(
                if (favorite == true) {
                    R.drawable.ic_infavs
                } else R.drawable.ic_addtofavs
            )
            // Null means the status is not known yet, so the item stays disabled; true shows the
            // in-favorites icon, while false or null shows the add icon.
            item.isEnabled = favorite != null
        }

        override fun onMenuClosed(menu: Menu) {}

        fun setFavorite(favorite: Boolean?) {
            this.favorite = favorite
        }
    }
}
