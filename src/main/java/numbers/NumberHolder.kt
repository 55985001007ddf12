package numbers

/**
 * Implementations expose a single read-only Int; nothing here lets it change.
 */
interface NumberHolder {

    /**
     * Type of objects that expose a number
     */
    val number: Int
}
