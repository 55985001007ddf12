/*
 * Wraps a coroutine context as a CoroutineScope that is also Closeable, so closing it calls
 * cancelContext on that context.
 */
package androidx.lifecycle

import coroutines.CoroutineScope
import coroutines.cancelContext
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

internal class d_2(
    override val coroutineContext: CoroutineContext
) : CoroutineScope, Closeable {

    override fun close() {
        coroutineContext.cancelContext()
    }
}
