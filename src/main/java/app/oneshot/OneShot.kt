package app.oneshot

// Hands out the wrapped value once; later calls get null.
open class OneShot<out T>(private val value: T) {

    private var consumed = false

    fun take(): T? {
        return if (consumed) {
            null
        } else {
            // When the wrapped value is itself null, the first call also returns null.
            consumed = true
            value
        }
    }
}
