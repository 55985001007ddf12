/*
 * Gives screen view models a shared base holding three flows: screen state, navigation and
 * messages. Subclasses call launch to collect a flow on the main thread, which sets state to
 * Loading or Idle on start, Success after each value and Error with an ErrorConfig when the flow
 * throws. The lifecycle hooks are empty, so subclasses override only those they need.
 */
package app.presentation

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.oneshot.OneShot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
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

open class BaseViewModel : ViewModel() {

    /**
     * Null until the first launch; only launch writes it.
     */
    private val mutableState = MutableStateFlow<ViewState?>(null)
    val state = mutableState.asStateFlow()

    /**
     * A StateFlow keeps its last value, so a collector that subscribes late still gets the latest
     * destination.
     */
    private val mutableNavigation = MutableStateFlow<OneShot<NavigationDestination>?>(null)
    // Используем StateFlow вместо SharedFlow
    val navigation = mutableNavigation.asStateFlow()

    private val mutableMessage = MutableStateFlow<OneShot<StringHolder>?>(null)
    val message = mutableMessage.asStateFlow()

    open fun onStart() { }

    open fun onStop() { }

    open fun onPause() { }

    /**
     * Every error config built by launch uses this as its retry action, and the base body is
     * empty, so retry does nothing unless a subclass overrides it.
     */
    open fun onRetryClicked() {
    }

    open fun onDestroy() { }

    protected fun showMessage(message: StringHolder) {
        // Помещаем OneShot с сообщением в StateFlow
        mutableMessage.value = OneShot(message)
    }

    protected fun navigateToHome() {
        mutableNavigation.value = OneShot(NavigationDestination.Back)
    }

    protected fun navigate(navigationDestination: NavigationDestination) {
        // Помещаем OneShot с навигацией в StateFlow
        mutableNavigation.value = OneShot(navigationDestination)
    }

    /**
     * IN_SCREEN shows Loading while the flow starts, any other type leaves the screen Idle, and
     * errorType is also copied into the error config.
     */
    protected fun <T> launch(flow: Flow<T>, errorType: ErrorType = ErrorType.IN_SCREEN, processor: (value: T) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            flow
                .onStart {
                    mutableState.value = if (errorType == ErrorType.IN_SCREEN) ViewState.Loading else ViewState.Idle
                }
                .catch {
                    Log.e("VM", "flow catch", it)
                    // Other throwables get the default config without a description.
                    ((it as? ApiErrorThrowable)?.error).let { error ->
                        mutableState.value = ViewState.Error(
                            if (error is NoConnectionError) {
                                // Chosen only for NoConnectionError; a null error from a non-API
                                // throwable fails this check and falls to the default config.
                                ErrorConfig(
                                    icon = R.drawable.ic_no_connection,
                                    titleRes = R.string.request_error_view_no_connection_title,
                                    descriptionRes = R.string.request_error_view_no_connection_subtitle,
                                    retry = this@BaseViewModel::onRetryClicked,
                                    errorType = errorType
                                )
                            } else {
                                ErrorConfig(
                                    icon = R.drawable.ic_retry,
                                    titleRes = R.string.request_error_view_default_title,
                                    descriptionRes = R.string.request_error_view_default_subtitle,
                                    description = error?.message,
                                    retry = this@BaseViewModel::onRetryClicked,
                                    errorType = errorType
                                )
                            }
                        )
                    }
                }
                .collect {
                    // processor runs before Success is set, so the data is updated first; each
                    // further value sets Success again.
                    processor.invoke(it)
                    mutableState.value = ViewState.Success
                }

        }
    }
}
