package savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * Владелец реестра сохраненных состояний, привязанного к его жизненному циклу.
 */
interface SavedStateOwner : LifecycleOwner {
    /**
     * Реестр сохраненных состояний этого владельца.
     */
    val savedStateRegistry: SavedStateRegistry
}
