/*
 * Shows bookmarks in a grid whose items can be reordered by drag and removed by swipe, with each
 * change passed to the view model. onViewCreated wires the grid layout, the adapter, a
 * SwipeActionCallback and an ItemTouchHelper, then collects itemsFlow into the adapter while the
 * view is STARTED. The fragment serves as the adapter's OnStartDragListener, so drags go through
 * the shared itemTouchHelper, and as the add-item dialog's confirm listener, calling observeItems
 * after a confirmation.
 */
package ru.torlenia.fragments.bookmarks

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import bookmarks.MainMenuBookmarksViewModel
import bookmarks.menu.BookmarkMenuAdapter
import bookmarksinjection.BookmarksEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.drag.OnStartDragListener
import ru.torlenia.R
import ui.base.BaseVMFragment
import app.common.ItemActionListener
import app.common.SnackbarUtils
import app.common.SpacingItemDecoration
import app.common.SwipeActionCallback

class BookMarksFragment : BaseVMFragment<MainMenuBookmarksViewModel>(), OnStartDragListener,
    AddMenuItemDialogFragment.OnDialogConfirmListener {

    @Inject
    override lateinit var viewModel: MainMenuBookmarksViewModel
    private var adapter: BookmarkMenuAdapter? = null
    /**
     * Created in onViewCreated; until then onStartDrag does nothing.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as BookmarksEntryPoint).injectBookMarks(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bookmarks, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rv = view.findViewById<RecyclerView>(R.id.rv).apply {
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
        }

        val layoutManager = GridLayoutManager(
            requireContext(), resources.getInteger(R.integer.bookmarks_grid_colums_count),
            RecyclerView.VERTICAL, false
        ).apply {
            // With a column count of 3, a view-type-1 item returns 3 and fills a row alone, while
            // other items return 1 so three share a row; while adapter is null every position gets
            // 1.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Items of view type 1 take the whole row
                    return when (adapter?.getItemViewType(position)) {
                        1 -> resources.getInteger(
                            R.integer.bookmarks_grid_colums_count
                        )
                        else -> 1
                    }
                }
            }
        }

        rv.layoutManager = layoutManager
        // Uses the same column-count resource as the layout manager so the spacing follows the
        // grid.
        rv.addItemDecoration(
            SpacingItemDecoration(
                resources.getInteger(R.integer.bookmarks_right_padding),
                resources.getInteger(R.integer.bookmarks_grid_colums_count),
                0
            ).apply {
                setStartPosition(0)
            }
        )

        // Passing this as the OnStartDragListener lets the adapter's views start a drag through
        // onStartDrag.
        adapter = BookmarkMenuAdapter(this) { viewModel.openItem(it) }.also { rv.adapter = it }

        val callback = SwipeActionCallback(object : ItemActionListener {
            // Hands the reorder to the view model and always returns true.
            override fun onItemMove(from: Int, to: Int, view: RecyclerView?): Boolean {
                viewModel.moveItem(from, to)
                return true
            }

            override fun onItemSwiped(pos: Int, view: RecyclerView?) {
                // removeItem returns the removed item, held as this so the snackbar's Cancel
                // action can reinsert it at the same position.
                with(viewModel.removeItem(pos)) {
                    SnackbarUtils.showSnackbar(rv, R.string.bookmarks_adapter_bookmark_removed, R.string.common_cancel) {
                        viewModel.insertItem(pos, this)
                    }
                }
            }
        }, rv).apply {
            registerSwipePosition(1, 2)
        }

        // Stored so onStartDrag can start drags on the same helper that is attached to rv.
        itemTouchHelper = ItemTouchHelper(callback).apply { attachToRecyclerView(rv) }

        // Bound to the view lifecycle, so collection ends when the view is destroyed and restarts
        // each time it is STARTED again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.itemsFlow.collect {
                    // adapter is assigned above before this coroutine launches, so emissions reach
                    // it.
                    adapter?.submitItems(it)
                }
            }
        }
    }

    /**
     * Called by adapter views with their holder to begin a manual drag.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper?.startDrag(viewHolder)
    }

    /**
     * Reached only if this fragment was passed to the dialog's setListener; called after the
     * dialog has invoked saveBookmark.
     */
    override fun onConfirmed() {
        viewModel.observeItems()
    }
}
