package ru.torlenia.activities

import androidx.appcompat.app.d_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.b_2

// Collects the data each time the owner reaches the given lifecycle state.
suspend fun observeDataContinuation(
    lifecycleOwner: d_2,
    minActiveState: Lifecycle.State,
    dataContinuation: b_2,
    activity: FavoriteAddActivity
) {
    // Suspends until the owner is destroyed; collection stops below minActiveState and starts
    // again on each re-entry.
    lifecycleOwner.repeatOnLifecycle(minActiveState, ChangeEventCollect(dataContinuation, activity))
}
