package functiontypes

/**
 * A function that takes 3 arguments.
 */
interface Function3<P1, P2, P3, out R> : Function<R> {
    /**
     * Calls the specialized function with 3 arguments.
     */
    fun invoke(p1: P1, p2: P2, p3: P3): R
}
