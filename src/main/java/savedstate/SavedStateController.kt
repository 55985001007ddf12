package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * Класс, который должен использоваться владельцем ваших SavedState
 */
class SavedStateController private constructor(
    private val owner: SavedStateOwner
) {

    /**
     * Set once performAttach has run, so performRestore attaches at most once.
     */
    private var restored = false

    val savedStateRegistry = SavedStateRegistry()

    companion object {
        /**
         * Создает [SavedStateController] для владельца [SavedStateOwner]
         */
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateController {
            return SavedStateController(owner)
        }
    }


    /**
     * Этот метод должен быть вызван на этапе инициализации владельца.
     * Он подключит реестр сохраненных состояний к жизненному циклу [SavedStateOwner]
     */
    fun performAttach() {
        val lifecycle: Lifecycle = owner.getLifecycle()
        // Attaching is allowed only while the lifecycle is still INITIALIZED; otherwise check
        // throws IllegalStateException.
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.a(Recreator(owner))
        savedStateRegistry.e(lifecycle)
        restored = true
    }

    /**
     * Восстанавливает сохраненное состояние из [bundle].
     * При необходимости сначала вызывает [performAttach].
     * Нельзя вызывать, когда владелец уже в состоянии STARTED или выше.
     */
    fun performRestore(bundle: Bundle?) {
        // When attach has not run yet, this path also requires the owner to still be INITIALIZED.
        if (!restored) {
            performAttach()
        }
        val lifecycle = owner.getLifecycle()
        // Restoring at STARTED or above throws IllegalStateException; CREATED is still accepted.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            ("performRestore cannot be called when owner is " + lifecycle.currentState)
        }
        savedStateRegistry.f(bundle)
    }

    /**
     * Сохраняет все состояния, зарегистрированные в [savedStateRegistry], в [outBundle].
     */
    fun performSave(outBundle: Bundle) {
        savedStateRegistry.g(outBundle)
    }
}
