/*
 * Base fragment that ties a view model's three streams to the screen once its view exists.
 * onViewCreated finds the content and error containers by id, then starts three collectors on the
 * view lifecycle, each running only while STARTED. Screen state drives content visibility, the
 * preloader and the error display. Navigation events are consumed and passed to the injected
 * navigator, and messages are consumed and shown as long toasts.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.viewmodel.BaseViewModel
import app.viewmodel.ScreenState
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.FragmentNavigationHandler
import ru.torlenia.R
import ru.torlenia.models.ErrorConfig
import ru.torlenia.models.ErrorType
import ru.torlenia.models.fromErrorConfig
import ru.torlenia.models.getText
import ru.torlenia.views.RequestErrorView

abstract class BaseVMFragment<VM : BaseViewModel> : BaseFragment() {
    @Inject lateinit var navigator: FragmentNavigationHandler
    private var contentView: View? = null
    private var errorView: RequestErrorView? = null

    abstract val viewModel: VM

    protected fun hideError() {
        errorView?.hide()
    }

    /**
     * IN_SCREEN errors fill the in-layout error view. Any other type shows a snackbar instead,
     * using the description text when present and otherwise the description resource.
     */
    protected fun showError(errorConfig: ErrorConfig) {
        if (errorConfig.errorType == ErrorType.IN_SCREEN) {
            errorView?.fromErrorConfig(errorConfig)
        } else {
            // The state collector hides content for every Error state just before calling this, so
            // snackbar-style errors make it visible again here.
            contentView?.visibility = View.VISIBLE
            val description = errorConfig.description
            if (description != null) showSnackbar(description)
            else showSnackbar(errorConfig.descriptionRes)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentView = findView(R.id.container_content)
        // Either container may be missing from the layout; the field then stays null and every
        // later call on it is skipped.
        errorView = (findView(R.id.container_error) as ViewGroup?)?.let {
            RequestErrorView.create(requireContext(), it, null)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view is stopped and restarts on each start, so views are
            // only updated while the fragment is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getState().collect { state ->
                    contentView?.isVisible =
                        when (state) {
                            // Content stays visible under OverlayLoading, so loading can run over
                            // it, while Loading and Error hide it.
                            ScreenState.Content, ScreenState.OverlayLoading -> true
                            else -> false
                        }
                    if (state is ScreenState.Loading) {
                        showPreloader()
                    } else {
                        hidePreloader()
                    }
                    if (state is ScreenState.Error) {
                        showError(state.errorConfig)
                    } else {
                        hideError()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getNavigation().collect { value ->
                    val destination = value?.consume()
                    // A null event, or a null result from consume(), skips navigation.
                    if (destination != null) {
                        navigator.navigate(destination)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getMessage().collect { stringHolder ->
                    stringHolder?.consume()?.let { holder ->
                        Toast.makeText(requireContext(), holder.getText(requireContext()), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
