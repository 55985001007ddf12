/*
 * Keeps the latest Context and a set of listeners. onContextAvailable stores the context and
 * passes it to every registered listener, and a listener added later gets the stored context at
 * once. clearContext only drops the stored context and notifies no listener.
 */
package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextListenerRegistry {

    /**
     * Copy-on-write, so forEach iterates a snapshot even while a callback adds or removes
     * listeners; adding the same listener twice leaves a single entry.
     */
    private val listeners: MutableSet<ContextListener> = CopyOnWriteArraySet()
    @Volatile
    var context: Context? = null
        private set

    fun addListener(listener: ContextListener) {
        listeners.add(listener)
        // notify the new listener of an already available context
        context?.let { listener.onContextAvailable(it) }
    }

    fun removeListener(listener: ContextListener) {
        listeners.remove(listener)
    }

    fun onContextAvailable(context: Context) {
        this.context = context
        listeners.forEach { it.onContextAvailable(context) }
    }

    fun clearContext() {
        this.context = null
    }
}
