/*
 * Provides a base list fragment that adds a favorite toggle to the options menu, backed by an
 * injected FavoriteLinkViewModel. When the view is created it styles the list, starts two
 * collectors that run while the view is at least STARTED, and then passes the subclass's link to
 * the view model. Favorite changes rebuild the menu, and error states become snackbars. Tapping
 * the favorite item opens FavoriteAddActivity, and a RESULT_OK result re-checks favorite status
 * and may show a message.
 */
package app.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.SnackbarUtils
import app.viewmodel.FavoriteLinkViewModel
import app.viewmodel.ScreenState
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.torlenia.R
import ru.torlenia.activities.FavoriteAddActivity
import ru.torlenia.models.favorite.AppLink

abstract class BaseListFavoriteFragment : HiltSupportFragment() {

    private val tag = "BaseListFavoriteFragment"

    @Inject
    lateinit var viewModel: FavoriteLinkViewModel

    /**
     * The launcher is registered as a property initializer, so it exists before the fragment is
     * created, as registerForActivityResult requires. Results other than RESULT_OK are ignored.
     */
    private val addLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (Activity.RESULT_OK == it.resultCode) {
            viewModel.checkIsFavorite()
            // A missing extra yields -1, which skips the snackbar.
            val messageResId = it.data!!.getIntExtra("result.messageId", -1)
            if (messageResId != -1) {
                SnackbarUtils.showMessage(getRootView(), messageResId)
            }
        }
    }

    protected abstract fun getRootView(): View
    protected abstract fun getAppLink(): AppLink?
    protected abstract fun getAddSourceTag(): String?

    protected open fun getLayoutRes(): Int {
        // Zero means the subclass has no layout of its own, so onCreateView falls back to the
        // superclass view.
        return 0
    }

    /**
     * Called only for items other than action_favorite, and returning false leaves them unhandled.
     */
    protected open fun onExtraOptionsItemSelected(item: MenuItem): Boolean {
        return false
    }

    protected open fun onExtraCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Subclass items are added before the base menu is inflated.
        onExtraCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_base_favorite, menu)
        menu.findItem(R.id.action_favorite).also {
            it.setIcon(if (viewModel.getIsFavoriteValue() == true) {
                R.drawable.ic_infavs
            } else {
                R.drawable.ic_addtofavs
            })
            // A null favorite value means status is not known yet, so the item stays disabled.
            // True shows ic_infavs, and false or null shows ic_addtofavs.
            it.isEnabled = viewModel.getIsFavoriteValue() != null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (getLayoutRes() == 0) {
            super.onCreateView(inflater, container, savedInstanceState)
        } else {
            inflater.inflate(getLayoutRes(), container, false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_favorite) {
            openAddFavorite()
            return true
        }
        return onExtraOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listView = listView
        configureListView(listView)
        val isFavorite = viewModel.getIsFavorite()
        val favoriteOwner = viewLifecycleOwner
        favoriteOwner.lifecycleScope.launch {
           // Each emission invalidates the menu, which reruns onCreateOptionsMenu so the icon and
           // enabled state match the new value. Collection stops below STARTED and restarts when
           // the view is started again.
           favoriteOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
               isFavorite.collect {
                   requireActivity().invalidateOptionsMenu()
               }
           }
        }
        val screenState = viewModel.getState()
        val stateOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                screenState.collect { state ->
                    state?.let {
                        // Only Error states are shown. The text description is used when present,
                        // otherwise descriptionRes.
                        if (it is ScreenState.Error) {
                            it.errorConfig.description?.let { desc ->
                                SnackbarUtils.showMessageText(getRootView(), desc)
                            } ?: run {
                                SnackbarUtils.showMessage(getRootView(), it.errorConfig.descriptionRes)
                            }
                        }
                    }
                }
            }
        }
        // The link is set after both collectors are launched, and it may be null.
        viewModel.setSelectedLink(getAppLink())
    }

    private fun openAddFavorite() {
        addLauncher.launch(FavoriteAddActivity.createIntent(activity,
                getAddSourceTag(), viewModel.getSelectedLink()))
    }

    private fun configureListView(listView: ListView) {
        listView.divider = null
        listView.dividerHeight = 0
        // The top padding is 16 raw pixels. With clipToPadding off, items can scroll through that
        // gap.
        listView.setPadding(0, 16, 0, 0)
        listView.clipToPadding = false
        listView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
    }

}
