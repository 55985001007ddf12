/*
 * Hands out its value once; every later consume() call returns null.
 */
package util

open class ConsumableValue<T>(private val value: T) {

    private var consumed = false

    fun consume() = if (consumed) null else value.also { consumed = true }
}
