/*
 * Iterates over an array by advancing an index.
 */
package lanvoro

/** An [Iterator] over a [Array]. */
internal class ArrayIterator<out T>(private val array: Array<out T>) : Iterator<T> {
    private var index = 0

    override fun hasNext() = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        }
        catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment, so a failed next() leaves the index unchanged and hasNext()
            // stays false.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
