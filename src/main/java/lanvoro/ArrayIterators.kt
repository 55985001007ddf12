package lanvoro

/**
 * Returns an [Iterator] to iterate over the elements of the array.
 */
fun <T> iterator(array: Array<T>): Iterator<T> = ArrayIterator(array)
