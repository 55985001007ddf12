/*
 * Hands each Boolean from the flow to a GroupVisibilityEmitter bound to the activity.
 */
package ru.torlenia.activities

import kotlinx.coroutines.flow.Flow

@Suppress("RedundantSuspendModifier", "UNUSED_PARAMETER")
internal suspend fun groupVisibilityCollect(flow: Flow<Boolean>, activity: FavoriteAddActivity) {
    flow.collect(GroupVisibilityEmitter(activity))
}
