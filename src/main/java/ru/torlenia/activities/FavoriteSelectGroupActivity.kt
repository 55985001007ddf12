/*
 * Lets the user tick several favorite groups and returns the chosen ones to the caller. The
 * initial selection arrives as the "selected_groups" parcelable list in the launching intent and
 * seeds the view model. Checkbox toggles, search text, sort choices and new group names all go to
 * the view model. Three collectors, active only while the activity is STARTED, push its
 * categories, hasCategories and sortType back into the views. Both the done button and the toolbar
 * home button set RESULT_OK with the current selection under the same "selected_groups" key.
 */
package ru.torlenia.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import favorites.viewmodel.FavoritesSelectGroupViewModel as FavoriteSelectGroupViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.torlenia.R
import ru.torlenia.models.favorite.FavGroupSortType
import app.ui.dialogs.AddFavoriteGroupDialog
import ui.adapters.FavoriteCategoriesAdapter

/**
 * Экран выбора нескольких категорий.
 */
class FavoriteSelectGroupActivity : FavoriteSelectGroupInjectingActivity<FavoriteSelectGroupViewModel>(), AddFavoriteGroupDialog.OnAddClickListener {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: FavoriteCategoriesAdapter
    private lateinit var fabDone: FloatingActionButton
    private lateinit var viewEmptyState: View
    private lateinit var groupType: FrameLayout
    private lateinit var groupTypeTitle: TextView

    @Inject
    lateinit var groupSelectViewModelFactory: FavoriteSelectGroupViewModel.AssistedFactory

    /**
     * The factory runs lazily on the first read of viewModel, so groupSelectViewModelFactory must
     * already be injected by then. A missing "selected_groups" extra becomes an empty initial
     * selection rather than null.
     */
    override val viewModel by viewModels<FavoriteSelectGroupViewModel> {
        FavoriteSelectGroupViewModel.provideFactory(
            groupSelectViewModelFactory,
            intent.getParcelableArrayListExtra("selected_groups") ?: listOf()
        )
    }

    /**
     * A fresh Intent is built on every read, so it holds the selection as of that moment. The list
     * is copied into an ArrayList because putParcelableArrayListExtra accepts only that type.
     */
    private val createResultIntent: Intent
        get() = Intent().apply {
            putParcelableArrayListExtra("selected_groups", ArrayList(viewModel.getSelectedCategories()))
        }


    private fun onGroupTypeClick(view: View) {
        showSortMenu(view)
    }

    /**
     * The result is set before onBackPressed so that it is already in place when the activity
     * finishes.
     */
    private fun onDoneClick(view: View) {
        setResult(Activity.RESULT_OK, createResultIntent)
        onBackPressed()
    }

    /**
     * Shown under the tag from getLogTag, which onRestoreInstanceState uses to find the dialog
     * again and reattach this activity as its listener.
     */
    private fun onCreateGroupClick(view: View) {
        val dialog = AddFavoriteGroupDialog.newInstance()
        dialog.setOnAddClickListener(this)
        dialog.show(supportFragmentManager, AddFavoriteGroupDialog.getLogTag())
    }

    private fun showSortMenu(view: View) {
        val popupWindow = PopupMenu(this, view)
        popupWindow.menuInflater.inflate(R.menu.popup_fav_group_sort_type, popupWindow.menu)
        popupWindow.setOnMenuItemClickListener(::onSortMenuItemClick)
        popupWindow.show()
    }

    /**
     * Any item other than the two sort entries returns false, so the click is not treated as
     * consumed.
     */
    private fun onSortMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_alphabet -> viewModel.changeSortType(FavGroupSortType.ALPHABET)
            R.id.menu_time -> viewModel.changeSortType(FavGroupSortType.TIME)
            else -> return false
        }

        return true
    }


    /**
     * Every lateinit view is assigned before the collectors start, because each collector writes
     * to these fields.
     */
    override fun setupViews() {
        setContentView(R.layout.activity_favorite_group)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        val titleView = toolbar.findViewById<TextView>(R.id.title)
        setSupportActionBar(toolbar)
        titleView.setText(R.string.activity_favorite_group_title)

        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter callback force-unwraps category, so a null category coming from the adapter
        // throws here.
        adapter = FavoriteCategoriesAdapter(this) { category, checked ->
            viewModel.setCategorySelected(category!!, checked)
        }
        recyclerView.adapter = adapter

        groupType = findViewById(R.id.fl_group_type)
        groupTypeTitle = findViewById(R.id.tv_group_type)
        groupTypeTitle.setOnClickListener(::onGroupTypeClick)

        fabDone = findViewById(R.id.fab_done)
        fabDone.setOnClickListener(::onDoneClick)

        viewEmptyState = findViewById(R.id.empty_state)
        viewEmptyState.findViewById<View>(R.id.btn_create_group).setOnClickListener(::onCreateGroupClick)

        // An empty list shows only the empty state with its create button. Any non-empty list
        // shows the list, the sort header and the done button instead.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.categories.collect {
                    adapter.setCategories(it)
                    viewEmptyState.isVisible = it.isEmpty()
                    recyclerView.isVisible = it.isNotEmpty()
                    groupType.isVisible = it.isNotEmpty()
                    fabDone.isVisible = it.isNotEmpty()
                }
            }
        }

        // Each emission only invalidates the menu. onPrepareOptionsMenu then reads
        // hasCategories.value to decide whether search is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.hasCategories.collect {
                    invalidateOptionsMenu()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sortType.collect {
                    // setup sort type view
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        // vector drawable tinting
                        val drawable  = AppUtils.getTintedIcon(this@FavoriteSelectGroupActivity,
                                R.drawable.ic_sort_w, R.color.on_surface_2)
                        groupTypeTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    }

                    groupTypeTitle.text = it.getTitle(this@FavoriteSelectGroupActivity)
                }
            }
        }
    }


    /**
     * While search is expanded the add item is hidden, and it comes back on collapse. Setting
     * maxWidth to Int.MAX_VALUE lets the search field take the full toolbar width.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_favorite_group, menu)
        val addMenuItem = menu.findItem(R.id.menu_add)
        val searchMenuItem = menu.findItem(R.id.menu_search)
        val searchView = searchMenuItem.actionView as SearchView
        searchView.queryHint = getString(R.string.activity_favorite_group_search_hint)
        searchView.maxWidth = Int.MAX_VALUE
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit is left to the default handling because filtering already happens on every
            // change in onQueryTextChange.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.setSearchQuery(newText)
                return true
            }
        })
        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                addMenuItem.isVisible = true
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                addMenuItem.isVisible = false
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Leaving through the home button returns RESULT_OK with the selection, exactly like the done
     * button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_OK, createResultIntent)
                onBackPressed()
                true
            }
            // Opens the same dialog with the same tag as onCreateGroupClick, so the restore path
            // in onRestoreInstanceState covers both entry points.
            R.id.menu_add -> {
                val dialog = AddFavoriteGroupDialog.newInstance()
                dialog.setOnAddClickListener(this)
                dialog.show(supportFragmentManager, AddFavoriteGroupDialog.getLogTag())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Visibility follows the current hasCategories value each time the menu is prepared, including
     * after the invalidation triggered by its collector.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.menu_search).isVisible = viewModel.hasCategories.value
        return super.onPrepareOptionsMenu(menu)
    }


    /**
     * A dialog re-created by the fragment manager is found by its tag and given this activity as
     * listener again, so onAddClicked still reaches the current instance.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val dialog =
            supportFragmentManager.findFragmentByTag(AddFavoriteGroupDialog.getLogTag()) as AddFavoriteGroupDialog?
        dialog?.setOnAddClickListener(this)
    }

    // ------- Dialog callbacks -------

    override fun onAddClicked(dialog: AddFavoriteGroupDialog, name: String) {
        // The name is passed unchanged to the view model. The list is not refreshed here; the
        // screen depends on what viewModel.categories emits next.
        viewModel.createCategory(name)
    }

    companion object

}
