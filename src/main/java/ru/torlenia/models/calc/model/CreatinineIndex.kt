/*
 * Grades a creatinine-based index into six bands, C1 through C5, with C3 split into A and B. Each
 * band carries a string resource for its description, and both creatinine models grade their
 * result through getIndex.
 */
package ru.torlenia.models.calc.model

import androidx.annotation.StringRes
import ru.torlenia.R

enum class CreatinineIndex(@StringRes val description: Int) {
    C1(R.string.calc_creatinine_index_child_bedside_c1_description),
    C2(R.string.calc_creatinine_index_child_bedside_c2_description),
    C3A(R.string.calc_creatinine_index_child_bedside_c3a_description),
    C3B(R.string.calc_creatinine_index_child_bedside_c3b_description),
    C4(R.string.calc_creatinine_index_child_bedside_c4_description),
    C5(R.string.calc_creatinine_index_child_bedside_c5_description);

    companion object {
        /**
         * Thresholds are checked from the top down, so each branch means at least its bound and
         * below the one above. For example, 52 gives C3A, and anything under 15, including
         * negative values and NaN, gives C5.
         */
        fun getIndex(value: Double): CreatinineIndex {
            return when {
                value >= 90 -> C1
                value >= 60 -> C2
                value >= 45 -> C3A
                value >= 30 -> C3B
                value >= 15 -> C4
                else -> C5
            }
        }
    }
}
