/*
 * Holds creation-time values under typed keys; EmptyExtras always answers null, and the internal
 * map lets subclasses copy entries.
 */
package viewmodel.creation

abstract class CreationExtras internal constructor() {
    interface ExtrasKey<T>

    internal val extras: MutableMap<ExtrasKey<*>, Any?> = mutableMapOf()

    abstract operator fun <T> get(key: ExtrasKey<T>): T?

    object EmptyExtras : CreationExtras() {
        override operator fun <T> get(key: ExtrasKey<T>): T? = null
    }
}
