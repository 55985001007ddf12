package functiontypes

/**
 * A function that takes 1 argument.
 */
interface Function1<P1, out R> : Function<R> {
    /**
     * Calls the specialized function with 1 arguments.
     */
    fun invoke(p1: P1): R
}
