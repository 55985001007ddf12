/*
 * Holds the FRAX output; bmi is null when a hip T-score was used instead.
 */
package ru.torlenia.models.calc.model

data class FraxResult(val bmi: Double?, val hip: Double, val ost: Double, val unclear: Boolean)
