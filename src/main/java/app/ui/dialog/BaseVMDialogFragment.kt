/*
 * Builds a dialog through a subclass hook and, while the fragment is at least STARTED, forwards
 * one-shot navigation and message events from its view model to the injected navigator and to long
 * toasts. Subclasses supply the view model and the dialog, and onContentReady runs after both
 * collectors are launched and before viewModel.onStart.
 */
package app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import navigation.FragmentNavigationHandler
import app.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.torlenia.models.getText

abstract class BaseVMDialogFragment<T: BaseViewModel> : DialogFragment() {

    @Inject
    lateinit var navigator: FragmentNavigationHandler

    abstract val viewModel: T

    protected abstract fun createDialog(): Dialog

    protected open fun onContentReady() {

    }

    /**
     * Final, so every subclass's dialog comes from createDialog.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect {
                    // Null items, and events whose consume() returns null, are skipped; only a
                    // non-null result reaches navigate.
                    it?.consume()?.run {
                        navigator.navigate(this)
                    }
                }

            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.message.collect {
                    it?.consume()?.run {
                        Toast.makeText(requireContext(), this.getText(requireContext()), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        onContentReady()

        viewModel.onStart()

        // Returns the inherited default view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

}
