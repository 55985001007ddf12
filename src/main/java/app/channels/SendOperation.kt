/*
 * A LockFreeLinkedListNode subclass that declares resume, getResult and tryResume, plus an
 * onCancellation hook that does nothing by default.
 */
package app.channels

import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.Symbol

abstract class SendOperation : LockFreeLinkedListNode() {
    abstract fun resume()

    abstract fun getResult(): Any?

    abstract fun tryResume(otherOp: LockFreeLinkedListNode.PrepareOp?): Symbol?
    open fun onCancellation() {}
}
