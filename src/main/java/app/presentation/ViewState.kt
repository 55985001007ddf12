/*
 * Screen states: Idle and Loading are grouped as NonDataState, while Success and Error are not.
 */
package app.presentation

import ru.torlenia.models.ErrorConfig

sealed class ViewState {
    object Idle: NonDataState()
    object Success: ViewState()
    object Loading: NonDataState()
    class Error(val errorConfig: ErrorConfig): ViewState()

    abstract class NonDataState: ViewState()
}
