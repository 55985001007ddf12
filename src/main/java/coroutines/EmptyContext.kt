/*
 * Acts as the identity coroutine context: it holds no elements, so lookups give null, folds return
 * the initial value and plus returns the other context.
 */
package coroutines

import java.io.Serializable

object EmptyContext : CoroutineContext, Serializable {
    /**
     * Deserialization yields this single instance, so identity checks keep working.
     */
    private fun readResolve(): Any = EmptyContext

    override fun hashCode(): Int = 0
    override fun plus(context: CoroutineContext): CoroutineContext = context

    override fun <E : Element> get(key: Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial

    override fun minusKey(key: Key<*>): CoroutineContext =
        this

    override fun toString(): String = "EmptyCoroutineContext"
}
