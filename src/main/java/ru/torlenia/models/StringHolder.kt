/*
 * Describes text to show either as ready characters, a string resource with format arguments, or a
 * plurals resource chosen by a quantity.
 */
package ru.torlenia.models

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

sealed interface StringHolder {

    data class Text(val text: CharSequence) : StringHolder

    data class Resource(
            @StringRes val resId: Int,
            val args: List<Any> = emptyList(),
    ) : StringHolder

    data class Plurals(
            @PluralsRes val resId: Int,
            val quantity: Int,
            val args: List<Any> = emptyList(),
    ) : StringHolder
}
