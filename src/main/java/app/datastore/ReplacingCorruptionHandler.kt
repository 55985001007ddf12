/*
 * Recovers from a corruption exception by returning whatever produceNewData builds from it,
 * instead of rethrowing.
 */
package app.datastore

import java.io.IOException
import s0.a_2
import s0.b_2

class ReplacingCorruptionHandler<T>(
    private val produceNewData: (exception: a_2) -> T
) : b_2<T> {
    @Throws(IOException::class)
    override suspend fun a(exception: a_2): T {
        return produceNewData(exception)
    }
}
