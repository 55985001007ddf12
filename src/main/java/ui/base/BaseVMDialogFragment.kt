/*
 * Turns a view model's navigation and message event streams into screen actions: navigation events
 * go to the injected navigator, and messages become long toasts. Subclasses supply the view model
 * and build the dialog in createDialog. onCreateView launches both collectors, then runs the
 * onViewReady hook, then viewModel.onStart, and finally returns the default view.
 */
package ui.base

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
import app.presentation.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.FragmentNavigationHandler
import ru.torlenia.models.getText

abstract class BaseVMDialogFragment<T: BaseViewModel>: DialogFragment() {

    @Inject
    lateinit var navigator: FragmentNavigationHandler

    abstract val viewModel: T

    protected open fun onViewReady() {}

    /**
     * Final, so every subclass builds its dialog through createDialog.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createDialog()
    protected abstract fun createDialog(): Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val navigationEvents = viewModel.navigation
        lifecycleScope.launch {
            // Collection restarts each time the fragment reaches STARTED and is cancelled when it
            // stops.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigationEvents.collect {
                    // Null events, and events whose take() returns null, are skipped.
                    it?.take()?.let(navigator::navigate)
                }
            }
        }
        val messageEvents = viewModel.message
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                messageEvents.collect {
                    it?.take()?.let { holder ->
                        Toast.makeText(requireContext(), holder.getText(requireContext()), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        // Runs before viewModel.onStart, so subclass setup comes first.
        onViewReady()
        viewModel.onStart()
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
