/*
 * Hands each Boolean from the flow to a NameErrorEmitter for the activity.
 */
package ru.torlenia.activities

import kotlinx.coroutines.flow.Flow

@Suppress("RedundantSuspendModifier", "UNUSED_PARAMETER")
internal suspend fun nameErrorCollect(flow: Flow<Boolean>, activity: FavoriteAddActivity) {
    flow.collect(NameErrorEmitter(activity))
}
