/*
 * Groups symptoms under a category and reports which of them are checked.
 */
package ru.torlenia.models.fennetra

import android.text.TextUtils

data class GenDisCategory(
        val id: Int = 0,
        val title: String? = null,
        val symptoms: List<GenDisSymptom>? = null
) {




    fun checkedSymptoms(): String {
        // Null symptoms give an empty list and so an empty string; checked titles join through
        // GenDisSymptom.toString, e.g. A and B give "A, B".
        val selectedSymptoms = (symptoms?.filter { it.checked }) as? List<GenDisSymptom> ?: emptyList()
        return TextUtils.join(", ", selectedSymptoms)
    }

    fun hasCheckedSymptoms(): Boolean = symptoms?.any { it.checked } ?: false

}
