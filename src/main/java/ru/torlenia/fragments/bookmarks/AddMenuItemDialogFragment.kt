/*
 * Shows a modal dialog where the user picks bookmark entries from an expandable, grouped list and
 * saves them through the view model. onAttach injects the view model, createDialog builds the
 * dialog and keeps the ExpandableListView, and onViewReady collects groupedItemsFlow into that
 * list while the lifecycle is STARTED. OK passes the current adapter's selected items to
 * saveBookmark and then notifies the listener given to setListener; Cancel only dismisses.
 */
package ru.torlenia.fragments.bookmarks

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ExpandableListView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import bookmarks.GroupedBookmarksViewModel
import bookmarks.menu.BookmarksExpandableAdapter
import bookmarksinjection.BookmarksEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.torlenia.R
import ui.base.BaseVMDialogFragment
import app.ui.dialogs.MaterialDialog

class AddMenuItemDialogFragment : BaseVMDialogFragment<GroupedBookmarksViewModel>() {

    @Inject
    override lateinit var viewModel: GroupedBookmarksViewModel

    /**
     * Stays null until setListener is called; OK then still saves but notifies no one.
     */
    private var listener: OnDialogConfirmListener? = null
    /**
     * Replaced by a fresh adapter on every emission, so selections made in an earlier adapter are
     * not carried into the next one.
     */
    private var groupsAdapter: BookmarksExpandableAdapter? = null
    private var listView: ExpandableListView? = null

    private fun onCancelClicked(dialog: DialogInterface?, which: Int) {
        dismiss()
    }

    /**
     * Falls back to an empty list when no emission has arrived yet; the listener is called only
     * after saveBookmark has been invoked.
     */
    private fun onOkClicked(dialog: DialogInterface?, which: Int) {
        viewModel.saveBookmark(groupsAdapter?.selectedItems ?: listOf())
        listener?.onConfirmed()
    }

    /**
     * Injection has to happen here, before onViewReady or a button reads viewModel.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as BookmarksEntryPoint).injectAddMenuItem(this)
    }

    /**
     * Устанавливаем подписчика на событие
     */
    fun setListener(listener: OnDialogConfirmListener?) {
        this.listener = listener
    }

    override fun onViewReady() {
        super.onViewReady()
        // repeatOnLifecycle cancels collection when the lifecycle drops below STARTED and starts
        // it again on return.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.groupedItemsFlow.collect { result ->
                    groupsAdapter = BookmarksExpandableAdapter(
                        result,
                        requireContext()
                    )
                    // listView is assigned in createDialog; if it is still null the adapter is
                    // built but not shown.
                    listView?.setAdapter(
                        groupsAdapter
                    )
                }
            }
        }
    }

    override fun createDialog(): Dialog {

        val builder: MaterialDialog = MaterialDialog(requireActivity(), R.style.DialogStyle)

        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_fragment_add_menu_item, null)

        // Kept in a field so the flow collector in onViewReady can attach adapters to it later.
        listView = view.findViewById<ExpandableListView>(R.id.exListView)
        builder.run {
            setView(view)
            setTitle(R.string.title_fragment_add_item)
            // With both flags off, only the two buttons can close the dialog.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(R.string.common_ok)
            ) { dialog: DialogInterface?, which ->
                onOkClicked(
                    dialog,
                    which
                )
            }
            setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.common_cancel)
            ) { dialog: DialogInterface?, which ->
                onCancelClicked(
                    dialog,
                    which
                )
            }
        }
        return builder
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Подписчик на события диалога
     */
    interface OnDialogConfirmListener {
        /**
         * Cобытие при нажатии кнопки ok
         */
        fun onConfirmed()
    }
}
