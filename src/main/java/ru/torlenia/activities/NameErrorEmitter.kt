/*
 * Maps each Boolean onto inputLayoutName, giving the name-required message on true and null on
 * false. On true it also shows the fields-required snackbar.
 */
package ru.torlenia.activities

import kotlinx.coroutines.flow.FlowCollector
import ru.torlenia.R
import app.core.ViewUtils

internal class NameErrorEmitter(val activity: FavoriteAddActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.inputLayoutName.B0(
            if (value) {
                activity.getString(R.string.activity_favorite_add_name_required)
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
