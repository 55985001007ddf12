package ru.torlenia.models.calc.model

import java.math.BigDecimal
import java.math.RoundingMode

enum class Score2Cholesterol {
    CHOLESTEROL_3_4,
    CHOLESTEROL_4_5,
    CHOLESTEROL_5_6,
    CHOLESTEROL_6_7;

    companion object {
        /**
         * Classifies the difference between total cholesterol and HDL.
         */
        fun fromValues(totalMMOL: Float, hdlMMOL: Float): Score2Cholesterol {
            val difference = totalMMOL - hdlMMOL
            // Rounds to two decimals half-even, so float noise such as 3.8999998 becomes 3.9
            // before the range check.
            val rounded = BigDecimal(difference.toDouble()).setScale(2, RoundingMode.HALF_EVEN).toFloat()
            return fromDifference(rounded)
        }

        fun fromDifference(difference: Float): Score2Cholesterol {
            // Each band runs up to the start of the next; the last one is closed at 6.9.
            // Any difference not inside one of them throws WrongDifferenceException.
            return when {
                difference >= 3.0f && difference < 4.0f -> CHOLESTEROL_3_4
                difference >= 4.0f && difference < 5.0f -> CHOLESTEROL_4_5
                difference >= 5.0f && difference < 6.0f -> CHOLESTEROL_5_6
                difference >= 6.0f && difference <= 6.9f -> CHOLESTEROL_6_7
                else -> throw WrongDifferenceException
            }
        }
    }
}
