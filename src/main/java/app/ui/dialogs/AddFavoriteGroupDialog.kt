/*
 * Shows a dialog that asks for a favorite group name and hands it to a caller-supplied listener. A
 * missing "name" argument puts it in add mode, and a present one puts it in rename mode.
 * onCreateDialog reads the arguments, builds the view and attaches a text watcher. onResume then
 * re-applies the text so the positive button starts enabled only for non-blank input. The caller
 * must register the listener matching the mode, or the positive button does nothing beyond closing
 * the dialog.
 */
package app.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ru.torlenia.R
import ru.torlenia.models.favorite.FavoriteCategory

class AddFavoriteGroupDialog : DialogFragment() {
    companion object {
        private val TAG = AddFavoriteGroupDialog::class.java.simpleName
        private val EDIT_TAG = TAG + "_edit"

        fun getLogTag(): String = TAG

        fun getEditLogTag(): String = EDIT_TAG

        /**
         * Both keys are always stored, even as null. Passing no name makes a later
         * getString("name") return null, which selects add mode everywhere in this class.
         */
        fun newInstance(category: FavoriteCategory? = null, name: String? = null): AddFavoriteGroupDialog {
            val bundle = bundleOf("group" to category, "name" to name)
            return AddFavoriteGroupDialog().apply {
                setArguments(bundle)
            }
        }
    }

    interface OnSaveClickListener {
        fun onSaveFavoriteGroup(
            dialog: AddFavoriteGroupDialog,
            group: FavoriteCategory?,
            oldName: String,
            newName: String
        )
    }

    interface OnAddClickListener {
        fun onAddClicked(dialog: AddFavoriteGroupDialog, name: String)
    }

    /**
     * Assigned in onCreateDialog; onSaveClicked and onResume read it and rely on that having run
     * first.
     */
    private lateinit var nameEditText: EditText
    private var initialName: String? = null
    private var category: FavoriteCategory? = null
    private var addClickListener: OnAddClickListener? = null
    private var saveClickListener: OnSaveClickListener? = null

    fun setOnAddClickListener(onAddClickListener: OnAddClickListener) {
        addClickListener = onAddClickListener
    }

    fun setOnSaveClickListener(onSaveClickListener: OnSaveClickListener) {
        saveClickListener = onSaveClickListener
    }

    private fun onCancelClicked(dialog: DialogInterface, id: Int) {
        dialog.cancel()
    }

    // Without an initial name the dialog adds a new group, otherwise it renames an existing one.
    private fun onSaveClicked(di: DialogInterface, i: Int) {
        val initialName = initialName
        // When the listener for the current mode is missing, neither branch runs. AlertDialog
        // still dismisses after the button click, so the entered name is simply dropped.
        if (initialName == null && addClickListener != null) {
            addClickListener!!.onAddClicked(this, nameEditText.text.toString())
            return
        }
        // The original name goes out as oldName so the listener can find the group being renamed,
        // alongside the edited text as newName.
        if (initialName != null && saveClickListener != null) {
            saveClickListener!!.onSaveFavoriteGroup(
                this,
                category,
                initialName ?: "",
                nameEditText.text.toString()
            )
        }
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val layoutInflater = getLayoutInflater()
        val view: View = layoutInflater.inflate(R.layout.dialog_add_favorite_group, null)
        nameEditText = view.findViewById<View>(R.id.edit_name) as EditText
        category = arguments?.getParcelable("group")
        initialName = arguments?.getString("name")
        val str = initialName
        if (str != null) {
            nameEditText.setText(str)
        }
        // The watcher is attached only after the initial setText, because at this point
        // getDialog() is still null and the forced unwrap inside onTextChanged would throw.
        nameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Button -1 is the positive button. Typing only spaces disables it, and typing "a"
                // enables it again.
                val dialog = getDialog() as AlertDialog?
                dialog!!.getButton(-1).setEnabled(!s.isBlank())
            }
        })
        // The title and the positive button label both follow the mode: the add texts when there
        // is no initial name, the edit texts otherwise.
        builder.setTitle(
            if (initialName == null) R.string.dialog_add_favorite_group_title else R.string.dialog_add_favorite_group_title_edit
        )
        builder.setView(view)
        builder.setNegativeButton(R.string.dialog_add_favorite_group_btn_cancel) { dialog, i ->
            this@AddFavoriteGroupDialog.onCancelClicked(dialog, i)
        }
        val i: Int =
            if (initialName == null) R.string.dialog_add_favorite_group_btn_add else R.string.dialog_add_favorite_group_btn_save
        builder.setPositiveButton(i) { dialog, id ->
            this@AddFavoriteGroupDialog.onSaveClicked(dialog, id)
        }
        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window is resized by panning and starts with the keyboard hidden. The dialog created
        // in onCreateDialog must already exist here.
        val window = dialog!!.window!!
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The context check skips keyboard handling when the fragment is no longer attached, since
        // requireContext would throw then.
        if (getContext() != null) {
            val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (inputMethodManager != null && requireActivity().getCurrentFocus() != null) {
                val focusedView = requireActivity().getCurrentFocus()!!
                inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
            }
        }
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Setting the same text fires the watcher, which syncs the positive button with the
        // current text. In add mode the field starts empty, so Add starts disabled.
        nameEditText.setText(nameEditText.text)
    }
}
