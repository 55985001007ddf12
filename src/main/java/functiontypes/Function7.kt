package functiontypes

/**
 * A function that takes 7 arguments.
 */
interface Function7<P1, P2, P3, P4, P5, P6, P7, out R> : Function<R>
