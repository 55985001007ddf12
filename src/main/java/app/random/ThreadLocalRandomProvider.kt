/*
 * Returns the calling thread's ThreadLocalRandom, so each thread gets its own generator.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomProvider

class ThreadLocalRandomProvider : RandomProvider() {
    override fun random(): Random {
        return ThreadLocalRandom.current()
    }
}
