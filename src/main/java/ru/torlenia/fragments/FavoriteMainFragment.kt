/*
 * Shows the user's favorite groups as a list, with an empty state, a sort selector, a search box
 * in the app bar and dialogs for adding and renaming groups. The view model drives the screen:
 * onViewCreated collects its categories, hasCategories, sortType and showHint flows while the view
 * is at least STARTED, and it routes user actions back through calls such as createCategory,
 * renameCategory, changeSortType and setSearchQuery. The adapter owns the per-row state and saves
 * and restores it through the fragment's Bundle. EventBus change events make the view model
 * reload, from the first onResume until onDestroy.
 */
package ru.torlenia.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ui.adapters.FavoriteGroupAdapter
import app.ui.dialogs.AddFavoriteGroupDialog
import kotlinx.coroutines.launch
import app.core.AppUtils
import favorite.viewmodel.FavoriteGroupsViewModel

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import ru.torlenia.R
import ru.torlenia.activities.DemoActivity
import ru.torlenia.models.favorite.FavGroupSortType
import ru.torlenia.models.favorite.FavoriteCategory
import ru.torlenia.models.favorite.FavoriteCategoryChangeEvent
import ru.torlenia.models.favorite.FavoriteChangeEvent

/**
 * Also acts as the add listener of AddFavoriteGroupDialog, so onAddClicked is reached both from
 * the empty-state button and from the menu's add item.
 */
class FavoriteMainFragment : BaseHiltFragment<FavoriteGroupsViewModel>(), AddFavoriteGroupDialog.OnAddClickListener {

    @Inject
    override lateinit var viewModel: FavoriteGroupsViewModel

    /**
     * Created in onViewCreated; onSaveInstanceState and onViewStateRestored use it, so they rely
     * on the view having been created first.
     */
    private lateinit var adapter: FavoriteGroupAdapter

    private lateinit var recyclerView: RecyclerView
    private lateinit var groupTypeContainer: FrameLayout
    private lateinit var groupTypeTitle: TextView
    private lateinit var emptyStateView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_favorite_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.setTitle(R.string.title_favorite)

        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // The span count is computed once, when the view is created, from the screen width at that
        // moment.
        adapter = FavoriteGroupAdapter(requireContext(), calculateSpanCount(),
            object : FavoriteGroupAdapter.OnCategoryActionListener {
                override fun onRemoveCategory(category: FavoriteCategory) {
                    showRemoveDialog(category)
                }

                override fun onEditCategory(category: FavoriteCategory) {
                    showRenameDialog(category)
                }
            })
        recyclerView.adapter = adapter

        groupTypeContainer = view.findViewById(R.id.fl_group_type)
        groupTypeTitle = view.findViewById(R.id.tv_group_type)
        // Tapping the current sort title opens the popup that chooses the sort type.
        groupTypeTitle.setOnClickListener { showSortMenu(it) }

        emptyStateView = view.findViewById(R.id.empty_state)
        emptyStateView.findViewById<View>(R.id.btn_create_group).setOnClickListener {
            val dialog = AddFavoriteGroupDialog.newInstance()
            dialog.setOnAddClickListener(this)
            dialog.show(childFragmentManager, AddFavoriteGroupDialog.getLogTag())
        }

        // Flows are read from the view model once, before the collectors start, so each coroutine
        // below keeps the same flow object across lifecycle restarts.
        val categoriesFlow = viewModel.categories
        val hasCategoriesFlow = viewModel.hasCategories
        val sortTypeFlow = viewModel.sortType
        val showHintFlow = viewModel.showHint

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and starts it
            // again on return, so no view is touched while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                categoriesFlow.collect { categories ->
                    adapter.setCategories(categories)
                    // An empty list shows only the empty state, hiding the list and the sort bar,
                    // so the user sees the create-group button instead of an empty list.
                    emptyStateView.visibility = if (categories.isEmpty()) View.VISIBLE else View.GONE
                    recyclerView.visibility = if (categories.isEmpty()) View.GONE else View.VISIBLE
                    groupTypeContainer.visibility = if (categories.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                hasCategoriesFlow.collect {
                    // Rebuilding the options menu makes onPrepareMenu read the new hasCategories
                    // value and show or hide the search item.
                    activity?.invalidateOptionsMenu()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sortTypeFlow.collect {
                    // Below API 23 the sort icon is tinted in code
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        val drawable = AppUtils.getTintedIcon(requireContext(), R.drawable.ic_sort_w, R.color.on_surface_2)
                        groupTypeTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    }
                    groupTypeTitle.text = it.getTitle(requireContext())
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                showHintFlow.collect {
                    if (it) {
                        // Both demo layouts are passed together, so DemoActivity gets them in this
                        // order each time the flow emits true.
                        val layouts = intArrayOf(R.layout.demo_favorite_main_1, R.layout.demo_favorite_main_2)
                        DemoActivity.startDemo(context, layouts)
                    }
                }
            }
        }

        setupMenu()
    }

    private fun calculateSpanCount(): Int {
        // Width available to the columns is the full screen width minus the side padding
        // dimension.
        val containerWidth = resources.displayMetrics.widthPixels -
                resources.getDimensionPixelOffset(R.dimen.favorite_list_side_padding)
        val columnWidth = resources.getInteger(R.integer.favorite_group_details_span) + 0.25
        // Example: a width of 1080 px with padding 40 gives 1040; a resource integer of 4 gives a
        // divisor of 4.25, and 1040 / 4.25 = 244.7, truncated to 244.
        return (containerWidth / columnWidth).toInt()
    }

    private fun setupMenu() {
        // Tied to viewLifecycleOwner with state RESUMED, so the items exist only while the view is
        // resumed and the provider goes away with the view.
        requireActivity().addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.activity_favorite_group, menu)

                val addItem = menu.findItem(R.id.menu_add)

                val searchItem = menu.findItem(R.id.menu_search)
                // Assumes the search item's action view in the menu resource is an AppCompat
                // SearchView; any other type makes this cast throw.
                val searchView = searchItem.actionView as SearchView
                searchView.queryHint = getString(R.string.activity_favorite_group_search_hint)
                // Without a maximum width the expanded search box would not stretch across the
                // toolbar.
                searchView.maxWidth = Int.MAX_VALUE
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(newText: String): Boolean {
                        // Each keystroke is sent to the view model, so the filter updates live and
                        // submitting does nothing extra.
                        viewModel.setSearchQuery(newText)
                        return true
                    }

                    override fun onQueryTextSubmit(query: String): Boolean = false
                })

                // The add item is hidden while search is expanded and shown again on collapse;
                // returning true lets the expand or collapse go ahead.
                searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        addItem.isVisible = false
                        return true
                    }

                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        addItem.isVisible = true
                        return true
                    }
                })
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                when (menuItem.itemId) {
                    R.id.menu_add -> {
                        val dialog = AddFavoriteGroupDialog.newInstance()
                        dialog.setOnAddClickListener(this@FavoriteMainFragment)
                        dialog.show(childFragmentManager, AddFavoriteGroupDialog.getLogTag())
                        true
                    }
                    else -> false
                }

            override fun onPrepareMenu(menu: Menu) {
                // Reads the current value instead of collecting, which is why the hasCategories
                // collector has to invalidate the menu whenever it changes.
                val hasCategories = viewModel.hasCategories.value
                menu.findItem(R.id.menu_search).isVisible = hasCategories
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Both ways of opening the add dialog end here, so the name is passed straight to the view
     * model.
     */
    override fun onAddClicked(dialog: AddFavoriteGroupDialog, name: String) {
        viewModel.createCategory(name)
    }

    private fun showRemoveDialog(category: FavoriteCategory) {
        // Cancel only dismisses the dialog, and the view model is called only from the positive
        // button.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_remove_fav_group_title)
            .setMessage(R.string.dialog_remove_fav_group_message)
            .setNegativeButton(R.string.dialog_button_cancel) { dialog, which -> dialog.cancel() }
            .setPositiveButton(R.string.dialog_button_remove) { _, _ -> viewModel.saveCategory(category) }
            .show()
    }

    private fun showRenameDialog(category: FavoriteCategory) {
        // The category and its current title are passed in so the dialog opens filled for editing.
        val dialog = AddFavoriteGroupDialog.newInstance(category, category.title)
        dialog.setOnSaveClickListener(object : AddFavoriteGroupDialog.OnSaveClickListener {
            override fun onSaveFavoriteGroup(
                dialog: AddFavoriteGroupDialog,
                category: FavoriteCategory?,
                oldName: String,
                newName: String
            ) {
                // The dialog hands back a nullable category, so a rename happens only when one
                // came back.
                if (category != null) {
                    viewModel.renameCategory(category, newName)
                }
            }
        })
        // Uses the edit tag, unlike the add dialog, so the two dialogs are told apart by tag in
        // the child fragment manager.
        dialog.show(childFragmentManager, AddFavoriteGroupDialog.getEditLogTag())
    }

    private fun showSortMenu(view: View) {
        val popupMenu = PopupMenu(activity, view)
        popupMenu.menuInflater.inflate(R.menu.popup_fav_group_sort_type, popupMenu.menu)
        // Only the alphabet and time items are handled; any other id returns false and leaves the
        // sort type as it is.
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_alphabet -> {
                    viewModel.changeSortType(FavGroupSortType.ALPHABET)
                    true
                }
                R.id.menu_time -> {
                    viewModel.changeSortType(FavGroupSortType.TIME)
                    true
                }
                else -> false
            }
        }
        popupMenu.show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The adapter writes its own state into the same Bundle as the fragment.
        adapter.saveState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if (savedInstanceState != null) {
            adapter.restoreState(savedInstanceState)

            // A dialog brought back by the child fragment manager after recreation no longer has
            // its listener, so it is found by tag and given this fragment again; otherwise adding
            // a group would do nothing.
            val addFragment = childFragmentManager.findFragmentByTag(AddFavoriteGroupDialog.getLogTag()) as AddFavoriteGroupDialog?
            if (addFragment != null) {
                addFragment.setOnAddClickListener(this)
            }
        }
    }

    /**
     * Both subscribers ignore the event payload, which may be null, and simply reload from the
     * view model.
     */
    @Subscribe
    @Suppress("UNUSED")
    fun onFavoriteItemChange(event: FavoriteChangeEvent?) {
        viewModel.reload()
    }

    @Subscribe
    @Suppress("UNUSED")
    fun onFavoriteCategoryChanged(event: FavoriteCategoryChangeEvent?) {
        viewModel.reload()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs many times, and registering an already registered subscriber makes
        // EventBus throw, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Unregistering happens in onDestroy, not onPause, so events are still handled while the
        // fragment is paused or stopped.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        private val TAG = FavoriteMainFragment::class.java.simpleName

        @JvmStatic
        fun newInstance() = FavoriteMainFragment()
    }
}
