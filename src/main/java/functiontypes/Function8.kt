package functiontypes

/**
 * A function that takes 8 arguments.
 */
interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, out R> : Function<R>
