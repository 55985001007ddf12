/*
 * On true, hides inputLayoutGroup and calls showFavoriteExists when the view model holds more than
 * one group.
 */
package ru.torlenia.activities

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class GroupVisibilityEmitter(val activity: FavoriteAddActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False does nothing, so the layout is never made visible again here.
        if (value) {
            activity.inputLayoutGroup.visibility = View.GONE
            if (activity.viewModel.groups.value.size > 1) {
                activity.showFavoriteExists()
            }
        }
    }
}
