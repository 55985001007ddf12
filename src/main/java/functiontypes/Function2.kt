package functiontypes

/**
 * A function that takes 2 arguments.
 */
interface Function2<P1, P2, out R> : Function<R> {
    /**
     * Calls the specialized function with 2 arguments.
     */
    fun invoke(p1: P1, p2: P2): R
}
