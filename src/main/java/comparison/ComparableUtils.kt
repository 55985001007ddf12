package comparison

object ComparableUtils {

    @JvmStatic
    fun <T : Comparable<*>> compareNullable(v1: T?, v2: T?): Int {
        return when {
            v1 === v2 ->
                // both null or same reference
                0
            v1 == null ->
                // v1 is null, v2 is not null
                -1
            v2 == null -> {
                // v2 is null, v1 is not null
                1
            }
            else -> {
                // both not null
                @Suppress("UNCHECKED_CAST")
                (v1 as Comparable<Any>).compareTo(v2)
            }
        }
    }

}
