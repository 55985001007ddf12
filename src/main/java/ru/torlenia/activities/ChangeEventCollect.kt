/*
 * Hands every value of the nullable pair flow to a ChangeEventEmitter for the activity.
 */
package ru.torlenia.activities

import kotlinx.coroutines.flow.Flow

@Suppress("RedundantSuspendModifier", "UNUSED_PARAMETER")
internal suspend fun changeEventCollect(flow: Flow<Pair<Int, Int>?>, activity: FavoriteAddActivity) {
    flow.collect(ChangeEventEmitter(activity))
}
