/*
 * Handles corruption by rethrowing the received exception unchanged, so it never produces a value.
 */
package app.datastore

import s0.a_2
import s0.b_2

class ThrowingCorruptionHandler<T> : b_2<T> {
    @Throws(a_2::class)
    override suspend fun a(exception: a_2): T {
        throw exception
    }
}
