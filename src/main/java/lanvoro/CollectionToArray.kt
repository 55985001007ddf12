package lanvoro

private val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

/**
 * Returns array of [Object] containing all of the elements of the [collection].
 */
public fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    // The reported size can be stale if the collection changes, so the iterator decides the final
    // length.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any>(size)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) break
            // Grows by about half: index 10 gives 31 ushr 1 = 15.
            var newSize = index * 3 + 1 ushr 1
            if (newSize <= index) {
                // overflow
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                // Cap just below Int.MAX_VALUE; past that the array cannot grow.
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        }
        else {
            if (!iterator.hasNext()) {
                // Trim when the iterator yields fewer elements than size reported.
                result = result.copyOf(index)
                break
            }
        }
    }
    return result
}

/**
 * Returns array containing all of the elements of the [collection] using the specified [array],
 * or a new array of the same component type if the collection has more elements than the passed array.
 */
public fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        // An empty collection nulls the first slot of the passed array, marking where content
        // ends.
        return array.apply { if (array.size > 0) array[0] = null }
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        return array.apply { if (array.size > 0) array[0] = null }
    }
    // Reuse the caller's array when it fits; otherwise allocate one with the same component type.
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) break
            var newSize = index * 3 + 1 ushr 1
            if (newSize <= index) {
                // overflow
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        }
        else {
            if (!iterator.hasNext()) {
                if (result !== array) {
                    result = result.copyOf(index)
                }
                else {
                    // A null after the last element marks the end of the content inside a larger
                    // passed array.
                    result[index] = null
                }
                break
            }
        }
    }
    return result
}
