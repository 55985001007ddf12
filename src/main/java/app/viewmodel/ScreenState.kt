/*
 * Lists the states collectFlow moves a screen through: two loading kinds, content, or an error
 * carrying its config.
 */
package app.viewmodel

import ru.torlenia.models.ErrorConfig

sealed class ScreenState {
    object Content : ScreenState()

    abstract class Loading : ScreenState()
    object InScreenLoading : Loading()
    object OverlayLoading : Loading()

    class Error(val errorConfig: ErrorConfig) : ScreenState()
}
