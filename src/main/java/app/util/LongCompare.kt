package app.util

object LongCompare {
    // Sign of the value: -1, 0 or 1.
    fun compare(value: Long): Int {
        // For example, -42 gives -1, 0 gives 0 and 7 gives 1.
        return when {
            value < 0 -> -1
            value > 0 -> 1
            else -> 0
        }
    }
}
