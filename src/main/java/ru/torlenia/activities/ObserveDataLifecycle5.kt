/*
 * Each time the lifecycle reaches the given state, runs buttonEnabledCollectorLaunch with the flow
 * and activity, and cancels it when the lifecycle drops below that state.
 */
package ru.torlenia.activities

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

@Suppress("RedundantSuspendModifier", "UNUSED_PARAMETER")
internal suspend fun observeDataLifecycle5(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    activity: FavoriteAddActivity
) {
    // Suspends until the lifecycle is destroyed.
    lifecycleOwner.repeatOnLifecycle(state) {
        buttonEnabledCollectorLaunch(flow, activity)
    }
}
