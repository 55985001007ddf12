/*
 * Computes body mass index as weight divided by the square of height/100, so height is expected in
 * centimetres. The result is rounded to two decimals with utils.round. The Double overload also
 * sorts the value into a BmiType band, and each band carries a string resource for its
 * description.
 */
package ru.torlenia.models.calc.model

import androidx.annotation.StringRes
import ru.torlenia.R
import utils.round
import kotlin.math.pow

open class BodyMassIndexModel {

    /**
     * Returns only the rounded value, for example 175 and 70 give 70 / 1.75² = 22.857…, which
     * rounds to 22.86.
     */
    fun calculate(height: Float, weight: Float): Float {
        return (weight / (height / 100).toDouble().pow(2.0)).toFloat().round(2)
    }


    fun calculate(height: Double, weight: Double): Pair<Double, BmiType> {
        val bmi = weight / (height / 100).pow (2.0)
        val roundBmi = bmi.round(2)
        // The band comes from the raw bmi rather than roundBmi, so near a boundary the shown value
        // and the band can disagree.
        return roundBmi to BmiType.fromBmi(bmi)
    }

    enum class BmiType(@StringRes val description: Int) {
        Deficit(R.string.calc_result_msg_mass_1),
        Normal(R.string.calc_result_msg_mass_2),
        Preobesity(R.string.calc_result_msg_mass_3),
        Obesity1stDegree(R.string.calc_result_msg_mass_4),
        Obesity2ndDegree(R.string.calc_result_msg_mass_5),
        Obesity3rdDegree(R.string.calc_result_msg_mass_6),
        SevereUnderweight(R.string.calc_result_msg_mass_0);

        companion object {
            /**
             * Bands are half-open [low, high). Anything below 16.0 falls to SevereUnderweight, and
             * so does NaN (both inputs zero), because every comparison with NaN is false. A zero
             * height with a positive weight gives Infinity, which lands in Obesity3rdDegree.
             */
            fun fromBmi(bmi: Double): BmiType {
                return when {
                    bmi >= 16.0 && bmi < 18.5 -> Deficit
                    bmi >= 18.5 && bmi < 25.0 -> Normal
                    bmi >= 25.0 && bmi < 30.0 -> Preobesity
                    bmi >= 30.0 && bmi < 35.0 -> Obesity1stDegree
                    bmi >= 35.0 && bmi < 40.0 -> Obesity2ndDegree
                    bmi >= 40.0 -> Obesity3rdDegree
                    else -> SevereUnderweight
                }
            }
        }
    }
}
