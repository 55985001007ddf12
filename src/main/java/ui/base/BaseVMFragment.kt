/*
 * After the view is created, finds the content and error containers by id, then runs three
 * collectors on the view model while the view lifecycle is at least STARTED. The state collector
 * switches between loading, content and error display, and the navigation and message collectors
 * hand each event they take to the navigator or to a toast.
 */
package ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.presentation.BaseViewModel
import app.presentation.ViewState
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.FragmentNavigationHandler
import ru.torlenia.R
import ru.torlenia.models.ErrorConfig
import ru.torlenia.models.ErrorType
import ru.torlenia.models.fromErrorConfig
import ru.torlenia.models.getText
import ru.torlenia.views.RequestErrorView

/**
 * [BaseFragment] bound to a view model: shows its loading and error states, follows its
 * navigation and shows its messages while the view is started.
 */
abstract class BaseVMFragment<VM : BaseViewModel> : BaseFragment() {
    /**
     * The navigation collector uses this, so it must be injected before the view is created.
     */
    @Inject
    lateinit var navigator: FragmentNavigationHandler
    /**
     * Either container may be missing from the layout, and then the safe calls on it below do
     * nothing.
     */
    private var contentView: View? = null
    private var errorView: RequestErrorView? = null

    abstract val viewModel: VM

    private fun showError(errorConfig: ErrorConfig) {
        // IN_SCREEN errors fill the error view. Any other type keeps the content visible and shows
        // a snackbar, with description taking priority over descriptionRes.
        if (errorConfig.errorType == ErrorType.IN_SCREEN) {
            errorView?.fromErrorConfig(errorConfig)
        } else {
            contentView?.visibility = View.VISIBLE
            showSnackbar(errorConfig.description ?: getString(errorConfig.descriptionRes))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentView = view.findViewById(R.id.container_content)
        errorView = view.findViewById<ViewGroup?>(R.id.container_error)?.let {
            RequestErrorView.create(requireContext(), it, null)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    contentView?.isVisible = state !is ViewState.Loading
                    if (state is ViewState.Loading) showPreloader() else hidePreloader()
                    if (state is ViewState.Error) showError(state.errorConfig) else errorView?.hide()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null event or a null take() result is skipped, and otherwise the taken value
                // goes to the navigator.
                viewModel.navigation.collect { it?.take()?.let(navigator::navigate) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.message.collect {
                    // Messages show as long toasts, with the text resolved against the current
                    // context.
                    it?.take()?.let { holder ->
                        Toast.makeText(requireContext(), holder.getText(requireContext()), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
