/*
 * Extends AbstractChannel, passing the undelivered-element callback through, and makes both
 * buffer-empty checks always true.
 */
package app.channels

open class UnlimitedChannel<E>(onUndeliveredElement: ((E) -> Unit)?) : AbstractChannel<E>(onUndeliveredElement) {

    protected final override val isBufferAlwaysEmpty: Boolean get() = true

    protected final override fun isBufferEmpty(): Boolean = true
}
