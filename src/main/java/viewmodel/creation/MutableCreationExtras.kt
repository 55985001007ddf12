/*
 * Copies another extras' entries at construction, then lets callers add or overwrite values; get
 * casts the stored value back to its key's type.
 */
package viewmodel.creation

internal class MutableCreationExtras(initialExtras: CreationExtras = EmptyExtras) : CreationExtras() {
    init {
        extras.putAll(initialExtras.extras)
    }

    override fun <T> get(key: ExtrasKey<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }

    fun <T> set(key: ExtrasKey<T>, value: T) {
        extras[key] = value
    }
}
