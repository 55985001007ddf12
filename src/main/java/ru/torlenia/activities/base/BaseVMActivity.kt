package ru.torlenia.activities.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.viewmodel.BaseViewModel
import app.viewmodel.ScreenState
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.NavigationHandler
import ru.torlenia.R
import ru.torlenia.models.ErrorConfig
import ru.torlenia.models.ErrorType
import ru.torlenia.models.fromErrorConfig
import ru.torlenia.views.RequestErrorView

/**
 * [BaseActivity] with generic [BaseViewModel] that updates its state depending on
 * [BaseViewModel.state].
 */
abstract class BaseViewModelActivity<T : BaseViewModel> : BaseActivity() {
    /** Container with content. */
    private var contentView: View? = null

    /** Error view that is optionally inflated. */
    private var errorView: RequestErrorView? = null

    /**
     * Field-injected; as a lateinit property it throws if the navigation collector below reads it
     * before injection has set it.
     */
    @Inject
    lateinit var navigator: NavigationHandler

    /** View model of this screen. */
    abstract val viewModel: T

    /** Sets up activity's views upon creation. */
    protected abstract fun setupViews()

    /** Clear inflated error view. */
    protected open fun hideError() {
        errorView?.hide()
    }

    /** Show error view. */
    protected open fun showError(errorConfig: ErrorConfig) {
        // IN_SCREEN errors go to the optional error view; every other error type instead keeps the
        // content shown and displays a placeholder with the config's description.
        if (errorConfig.errorType == ErrorType.IN_SCREEN) {
            errorView?.fromErrorConfig(errorConfig)
        } else {
            // Reverses the GONE that the state collector set for Error states just before calling
            // showError, so content stays visible beside the placeholder.
            contentView?.visibility = View.VISIBLE

            showPlaceholder(errorConfig.descriptionRes)
        }
    }

    /**
     * Final, so subclasses customize only through setupViews; the lookups below depend on that
     * call having set up the layout first, otherwise both containers resolve to null.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews()

        contentView = findViewById(R.id.container_content)

        // The error container is optional: without it errorView stays null, so IN_SCREEN errors
        // and hideError have no visible effect.
        findViewById<ViewGroup?>(R.id.container_error)?.let {
            errorView = RequestErrorView.create(this, it, null)
        }

        val state = viewModel.getState()
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and is cancelled when it
            // stops, so views are not touched in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect { screenState ->
                    contentView?.visibility = when (screenState) {
                        // Content and OverlayLoading keep content visible; Loading and Error hide
                        // it.
                        ScreenState.Content, ScreenState.OverlayLoading -> View.VISIBLE
                        else -> View.GONE
                    }

                    when (screenState) {
                        is ScreenState.Loading -> showPreloader()
                        else -> hidePreloader()
                    }

                    // Runs after the visibility step, so showError can override it.
                    when (screenState) {
                        is ScreenState.Error -> showError(screenState.errorConfig)
                        else -> hideError()
                    }
                }
            }
        }

        val navigation = viewModel.getNavigation()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Navigates only when consume() returns a value; null events are skipped.
                navigation.collect { navigationEvent ->
                    navigationEvent?.consume()?.let {
                        navigator.navigate(it)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Forwarded after the framework call, as are pause and resume below.
        viewModel.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()

        viewModel.onResume()
    }
}
