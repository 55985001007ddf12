/*
 * Shows the favorites of one named favorite group in a grid and lets the user search within it,
 * rename or delete the group, and remove items. The group name comes from an intent extra and
 * seeds the view model. The activity forwards user actions to the view model and renders its
 * title, item and event flows while the screen is at least started. Rename and delete outcomes
 * return as a pair that may broadcast a category change over EventBus and close the screen.
 * EventBus registration starts in onResume and ends in onDestroy, and favorite changes posted
 * elsewhere trigger a refresh.
 */
package ru.torlenia.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import favorites.viewmodel.FavoriteGroupDetailsViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ru.torlenia.R
import ru.torlenia.models.favorite.FavoriteCategory
import ru.torlenia.models.favorite.FavoriteCategoryChangeEvent
import ru.torlenia.models.favorite.FavoriteChangeEvent
import app.ui.dialogs.AddFavoriteGroupDialog
import wd.FavoriteGroupAdapter
import app.common.SnackbarUtils

class FavoriteGroupDetailsActivity : FavoriteGroupDetailsInjectingActivity<FavoriteGroupDetailsViewModel>(), AddFavoriteGroupDialog.OnSaveClickListener {
    private lateinit var recyclerView: RecyclerView

    private lateinit var adapter: FavoriteGroupAdapter

    private lateinit var mToolbarTitle: TextView

    @Inject
    lateinit var groupDetailsViewModelFactory: FavoriteGroupDetailsViewModel.AssistedFactory

    /**
     * The factory lambda runs lazily on first access, so the injected factory must already be set
     * by then; a missing extra becomes an empty group name instead of failing.
     */
    override val viewModel: FavoriteGroupDetailsViewModel by viewModels {
        val groupName = intent.getStringExtra(KEY_GROUP_NAME) ?: ""
        FavoriteGroupDetailsViewModel.provideFactory(groupDetailsViewModelFactory, groupName)
    }

    override fun setupViews() {
        setContentView(R.layout.activity_favorite_group_details)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        setupToolbar(toolbar)

        mToolbarTitle = toolbar.findViewById(R.id.title)

        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.setHasFixedSize(true)
        // The span count comes from a resource, so it can differ between configurations such as
        // orientation.
        recyclerView.layoutManager = GridLayoutManager(this, resources.getInteger(R.integer.favorite_group_details_span))
        // The adapter reports which favorites to delete; the view model performs the removal and
        // the list updates through favoritesFlow.
        adapter = FavoriteGroupAdapter(this) { favorites ->
            viewModel.removeFavorites(favorites)
        }
        recyclerView.adapter = adapter

        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the activity stops and restarts it on
            // start, so views are not touched while hidden.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.titleFlow.collect { mToolbarTitle.text = it }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.favoritesFlow.collect { adapter.setItems(it) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null value means no pending event. The first flag posts the category broadcast
                // before the second flag closes the screen, so other screens learn of the change
                // even when this one finishes.
                viewModel.eventFlow.collect {
                    if (it != null) {
                        val shouldNotifyCategoriesChanged = it.first
                        val shouldFinish = it.second

                        if (shouldNotifyCategoriesChanged) {
                            EventBus.getDefault().post(FavoriteCategoryChangeEvent())
                        }
                        if (shouldFinish) {
                            onBackPressed()
                        }
                    }
                }
            }
        }
    }

    private fun switchGroup(newName: String) {
        viewModel.renameCategory(newName)
    }

    private fun showRemoveDialog() {
        AlertDialog.Builder(this, R.style.DialogStyle)
                .setTitle(R.string.dialog_remove_fav_group_title)
                .setMessage(R.string.dialog_remove_fav_group_message)
                .setNegativeButton(R.string.dialog_button_cancel) { dialog, _ ->
                    dialog.cancel()
                }
                .setPositiveButton(R.string.dialog_button_remove) { _, _ ->
                    viewModel.deleteCategory()
                }
                .show()
    }

    /**
     * Undo goes through the same rename call with the captured old name, so it simply renames the
     * group back.
     */
    override fun onSaveFavoriteGroup(dialog: AddFavoriteGroupDialog, group: FavoriteCategory?,
                                oldName: String, newName: String) {
        switchGroup(newName)
        SnackbarUtils.show(Snackbar.make(recyclerView, R.string.snackbar_favorite_group_name_changed_text, Snackbar.LENGTH_LONG)
                .setActionTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setAction(R.string.snackbar_action_cancel) {
                    switchGroup(oldName)
                })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_favorite_group_details, menu)

        val searchView = menu.findItem(R.id.menu_search).actionView as SearchView
        searchView.queryHint = getString(R.string.activity_favorite_group_details_search_hint)
        // Int.MAX_VALUE lifts the width cap so the expanded search field can span the whole
        // toolbar.
        searchView.maxWidth = Int.MAX_VALUE
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Filtering already happens on every keystroke, so submit is left to the
                // SearchView's default handling.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.setSearchQuery(newText)
                return true
            }
        })

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering only here, not in onPause, keeps change events arriving while the screen
        // is paused or stopped, so the list is fresh on return.
        EventBus.getDefault().unregister(this)
    }

    /**
     * With the default thread mode, refresh runs on whichever thread posted the event.
     */
    @Subscribe
    fun onFavoriteItemChange(event: FavoriteChangeEvent?) {
        viewModel.refresh()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        R.id.menu_edit -> {
            // The edit dialog is prefilled with the title currently shown.
            val dialog = AddFavoriteGroupDialog.newInstance(name = viewModel.titleFlow.value)
            dialog.setOnSaveClickListener(this)
            dialog.show(supportFragmentManager, AddFavoriteGroupDialog.getEditLogTag())
            true
        }
        R.id.menu_remove -> {
            showRemoveDialog()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * After recreation the FragmentManager restores the dialog but not its listener, so the
     * listener is attached again here; otherwise saving would not reach this activity.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val dialog = supportFragmentManager.findFragmentByTag(AddFavoriteGroupDialog.getEditLogTag()) as AddFavoriteGroupDialog?
        dialog?.setOnSaveClickListener(this)
        adapter.restoreState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, and EventBus throws if the same
        // subscriber is registered twice.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        adapter.saveState(outState)
    }

    companion object {
        /**
         * Intent extra key holding the group name read by the view model factory.
         */
        private const val KEY_GROUP_NAME = "group"
    }
}
