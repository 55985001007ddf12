/*
 * Maps each Boolean onto inputLayoutGroup, giving the no-group message on true and null on false.
 * On true it also shows the fields-required snackbar.
 */
package ru.torlenia.activities

import kotlinx.coroutines.flow.FlowCollector
import ru.torlenia.R
import app.core.ViewUtils

internal class GroupErrorEmitter(val activity: FavoriteAddActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.inputLayoutGroup.B0(
            if (value) {
                activity.getString(R.string.activity_favorite_add_group_no_selected_msg)
            } else {
                null
            }
        )
        if (value) {
            // The snackbar is shown on every true emission, so two trues in a row show it twice.
            ViewUtils.showSnackbar(
                activity.window.decorView.findViewById(android.R.id.content),
                R.string.activity_favorite_add_fields_required
            )
        }
    }
}
