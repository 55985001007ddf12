/*
 * Reacts to each non-null pair by passing both numbers to finishWithCodes, posting a
 * FavoriteChangeEvent on the default EventBus, then calling finishActivity, in that order.
 */
package ru.torlenia.activities

import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus
import ru.torlenia.models.favorite.FavoriteChangeEvent

internal class ChangeEventEmitter(val activity: FavoriteAddActivity) :
    FlowCollector<Pair<Int, Int>?> {
    override suspend fun emit(value: Pair<Int, Int>?) {
        // Null values are skipped.
        if (value != null) {
            activity.finishWithCodes(
                value.first,
                value.second
            )
            EventBus.getDefault().post(FavoriteChangeEvent())
            activity.finishActivity()
        }
    }
}
