/*
 * Adds a drug-therapy recommendation to the BMI calculation. calculate takes the BMI and its band
 * from the parent class, then passes the rounded BMI, the age and the caller's marks to
 * calculatePharmacotherapy. That method returns null when no recommendation applies.
 */
package ru.torlenia.models.calc.model

import ru.torlenia.R
import utils.round

class BodyMassIndexTherapyModel : BodyMassIndexModel() {

    companion object {
        private const val MIN_BMI = 25
        private const val CRITICAL_BMI = 30
        private const val MIN_AGE = 18.0
        private const val MAX_AGE = 65.0

        private const val STAR = "*"
        private const val PLUS = "+"
        private const val MINUS = "-"
    }

    /**
     * Returns null below BMI 25. Otherwise it collects marks: BMI of 30 or more adds "+" and a
     * lower BMI adds "*". The caller's marks are added as given. Age adds "+" or "*" when it is
     * within 18..65 and "-" outside that range. Any "-" gives LifestyleModification, otherwise any
     * "+" gives Reduksin, otherwise NotNeeded. For example, BMI 27 at age 70 yields "*","-", so
     * the result is LifestyleModification.
     */
    private fun calculatePharmacotherapy(bmi: Double, age: Double, conditions: List<String>): Pharmacotherapy? {
        return if (bmi < MIN_BMI) {
            null
        } else {
            val bmiConclusion = if (bmi >= CRITICAL_BMI) "+" else "*"
            val ageConclusion = if (age in MIN_AGE..MAX_AGE) (if (bmi >= CRITICAL_BMI) "+" else "*") else "-"
            val combinedConclusions = mutableListOf<String>().apply {
                add(bmiConclusion)
                addAll(conditions)
                // An age of exactly 0.0 is treated as not given, so only the BMI and the caller's
                // marks decide.
                if (age != 0.0) {
                    add(ageConclusion)
                }
            }.toList()

            when {
                combinedConclusions.contains("-") -> Pharmacotherapy.LifestyleModification
                combinedConclusions.contains("+") -> Pharmacotherapy.Reduksin
                else -> Pharmacotherapy.NotNeeded
            }
        }
    }

    fun calculate(height: Double, weight: Double, age: Double, checkedMarks: List<String>): Triple<Double, BmiType, Pharmacotherapy?> {
        val (bmi, bmiType) = calculate(height, weight)
        val roundBmi = bmi.round(2)

        // The therapy thresholds are compared against the rounded BMI, while the BmiType band was
        // chosen from the unrounded value.
        return Triple(first = roundBmi, second = bmiType, third = calculatePharmacotherapy(roundBmi, age, checkedMarks))
    }

    enum class Pharmacotherapy(val description: Int) {
        NotNeeded(R.string.calc_body_index_therapy_pharmacotherapy_not_needed),
        Reduksin(R.string.calc_body_index_therapy_pharmacotherapy_reduksin),
        LifestyleModification(R.string.calc_body_index_therapy_pharmacotherapy_lifestyle_modification_required)
    }
}
