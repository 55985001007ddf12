/*
 * Gives screen view models three observable streams (screen state, one-shot navigation and
 * one-shot messages) and a helper that collects a flow on the main dispatcher inside
 * viewModelScope. collectFlow sets a loading state when collection starts. It passes each emitted
 * item to the processor and then switches to Content. On a thrown error it logs it and publishes
 * an Error state whose retry action calls back into onRetryClicked. The lifecycle methods are
 * empty open methods that subclasses may override.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import navigation.NavigationDestination
import ru.torlenia.R
import ru.torlenia.models.ErrorConfig
import ru.torlenia.models.ErrorType
import ru.torlenia.models.StringHolder
import ru.torlenia.network.error.ApiErrorThrowable
import ru.torlenia.network.error.NoConnectionError
import util.ConsumableValue

open class BaseViewModel : ViewModel() {
    /**
     * Holds null until some collectFlow call first starts collecting; after that it only moves
     * between the ScreenState values set below.
     */
    private val state = MutableStateFlow<ScreenState?>(null)
    private val stateFlow = state.asStateFlow()
    fun getState(): StateFlow<ScreenState?> = stateFlow

    /**
     * Each navigation call stores a new ConsumableValue wrapper around the destination, replacing
     * whatever was there.
     */
    private val navigation = MutableStateFlow<ConsumableValue<NavigationDestination>?>(null)
    private val navigationFlow = navigation.asStateFlow()
    fun getNavigation(): StateFlow<ConsumableValue<NavigationDestination>?> = navigationFlow

    private val message = MutableStateFlow<ConsumableValue<StringHolder>?>(null)
    private val messageFlow = message.asStateFlow()
    fun getMessage(): StateFlow<ConsumableValue<StringHolder>?> = messageFlow

    /**
     * The default destination is NavigationDestination.Back.
     */
    protected fun navigateToDefault() {
        navigation.value = ConsumableValue(NavigationDestination.Back)
    }

    protected fun navigate(navigationDestination: NavigationDestination) {
        navigation.value = ConsumableValue(navigationDestination)
    }

    protected fun showMessage(message: StringHolder) {
        this.message.value = ConsumableValue(message)
    }

    /**
     * В дочерних классах можно переопределить для получения какой-то информации по создаваемому экрану.
     */
    open fun onInit() {

    }

    open fun onStart() {

    }

    open fun onResume() {

    }

    open fun onStop() {

    }

    open fun onPause() {

    }

    open fun onDestroy() {

    }

    /**
     * Each call launches its own coroutine, and all of them write the same state, so with parallel
     * calls the last write wins. errorType picks both the loading kind and the errorType stored in
     * any error config: for example, SNACKBAR gives OverlayLoading and a SNACKBAR config.
     */
    protected fun <T> collectFlow(
        flow: Flow<T>,
        errorType: ErrorType = ErrorType.IN_SCREEN,
        processor: (T) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            flow.onStart {
                // Runs before the first item is collected; any errorType other than IN_SCREEN
                // means overlay loading.
                state.value = if(errorType == ErrorType.IN_SCREEN) ScreenState.InScreenLoading else ScreenState.OverlayLoading
            }.catch { error ->
                Log.e("VM", "flow catch", error)

                ((error as? ApiErrorThrowable)?.error).run {
                    // ApiErrorThrowable gets a config by its error; other throwables get the
                    // default config without a description.
                    val errorConfig = when (this) {
                        is NoConnectionError -> {
                            // The no-connection config sets no description text, only the title
                            // and subtitle resources.
                            ErrorConfig(
                                icon = R.drawable.ic_no_connection,
                                errorType = errorType,
                                titleRes = R.string.request_error_view_no_connection_title,
                                descriptionRes = R.string.request_error_view_no_connection_subtitle,
                                retry = ::onRetryClicked
                            )
                        }
                        else -> {
                            ErrorConfig(
                                icon = R.drawable.ic_retry,
                                errorType = errorType,
                                titleRes = R.string.request_error_view_default_title,
                                descriptionRes = R.string.request_error_view_default_subtitle,
                                description = this?.message,
                                retry = ::onRetryClicked
                            )
                        }
                    }

                    // catch does not re-emit, so the flow ends here and Content is not set
                    // afterwards for this call.
                    state.value = ScreenState.Error(errorConfig)
                }
            }.collect { data ->
                processor(data)
                // The processor runs before the state changes, so the data is in place when
                // observers see Content. A flow that completes without emitting leaves the loading
                // state in place.
                state.value = ScreenState.Content
            }
        }
    }

    /**
     * Every error config uses this as the button listener; override it to repeat the request.
     */
    open fun onRetryClicked() {

    }
}
