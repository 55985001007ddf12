/*
 * Builds tables of 10-year fracture probabilities in percent, one per sex, age, fracture kind and
 * column layout. Every public getter calls fraxTable with fixed arguments. Each call computes and
 * allocates a new 8-row table, so nothing is cached or shared between callers. Inside fraxTable a
 * base probability is turned into a hazard and multiplied by a risk-factor factor and a column
 * factor. The product is then turned back into a probability rounded to one decimal.
 */
package ru.torlenia.models.calc.model

import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.round

/*
 * The FRAX (Russia) tables that FraxModel reads are not in the source. These stand in for them with
 * approximate 10-year probabilities in percent from a plain model, not the published FRAX values:
 * a base probability by sex and age (women, major fracture 3 % at 50 to 13 % at 80; hip 0.3 % to
 * 5.6 %; men 0.6 and 0.7 of that), raised 1.6-fold (hip 1.8-fold) per clinical risk factor, 1.5-fold
 * (hip 2.6-fold) per T-score step of 1 below -1, and by 3 % (hip 7 %) per BMI unit below 25.
 * Rows are the number of risk factors, 0 to 7. Columns are the hip T-score -4.0 to 0.5 in steps of
 * 0.5, then 1.0 and above (Bmd tables), or the BMI 15 to 40 in steps of 5, then 45 and above (Bmi).
 */
private val FRAX_AGES = listOf(50, 55, 60, 65, 70, 75, 80, 85, 90)
/**
 * Entry i belongs to FRAX_AGES[i], so this array and WOMEN_HIP_BASE must keep the length and order
 * of FRAX_AGES.
 */
private val WOMEN_MAJOR_BASE = doubleArrayOf(3.0, 4.0, 5.5, 7.5, 9.5, 11.5, 13.0, 13.0, 12.0)
private val WOMEN_HIP_BASE = doubleArrayOf(0.3, 0.5, 0.9, 1.6, 2.7, 4.2, 5.6, 6.5, 6.5)

/**
 * Age must be one of FRAX_AGES: for any other value indexOf returns -1, and the array read throws
 * ArrayIndexOutOfBoundsException.
 */
private fun fraxTable(female: Boolean, age: Int, hip: Boolean, byBmd: Boolean): Array<DoubleArray> {
    // Men reuse the women's rates scaled by 0.7 for hip and 0.6 otherwise, and dividing by 100
    // turns percent into a probability; for example, women, 50, major gives 3.0 * 1.0 / 100 =
    // 0.03.
    val base = (if (hip) WOMEN_HIP_BASE else WOMEN_MAJOR_BASE)[FRAX_AGES.indexOf(age)] *
            (if (female) 1.0 else if (hip) 0.7 else 0.6) / 100
    // Working with a hazard means that multiplying by factors and mapping back with 1 - exp(-h)
    // can never exceed 1; a probability of 0.03 gives -ln(0.97) ≈ 0.03046.
    val hazard = -ln(1 - base)
    // For T-score column it, T = -4.0 + 0.5 * it and the major factor is 1.5^(-1 - T): 3.375 at T
    // = -4.0, 1 at T = -1.0, about 0.444 at T = 1.0. For BMI column it, BMI = 15 + 5 * it and the
    // factor is 0.97^(BMI - 25): about 1.356 at 15, 1 at 25, 0.544 at 45; hip uses 0.93.
    val columns = if (byBmd) List(11) { (if (hip) 2.6 else 1.5).pow(-1.0 - (-4.0 + it * 0.5)) }
    else List(7) { (if (hip) 0.93 else 0.97).pow(15.0 + it * 5 - 25) }
    // Each cell is 1 - exp(-hazard * riskFactor^risks * column) in percent, and round(x * 1000) /
    // 10 keeps one decimal with ties to even. For women, 50, major, with no risk factors: T = -1.0
    // gives 3.0, and T = -4.0 gives 1 - exp(-0.1028) ≈ 0.0977, so 9.8. Large products approach
    // 100.0 without passing it.
    return Array(8) { risks ->
        DoubleArray(columns.size) { round((1 - exp(-hazard * (if (hip) 1.8 else 1.6).pow(risks) * columns[it])) * 1000) / 10 }
    }
}

/**
 * Getters without Ost in their name pass hip = true, and those with Ost pass hip = false. Bmd or
 * Bmi in the name picks byBmd, and the number is the age.
 */
fun getMenBmd50() = fraxTable(false, 50, hip = true, byBmd = true)
fun getMenBmd55() = fraxTable(false, 55, hip = true, byBmd = true)
fun getMenBmd60() = fraxTable(false, 60, hip = true, byBmd = true)
fun getMenBmd65() = fraxTable(false, 65, hip = true, byBmd = true)
fun getMenBmd70() = fraxTable(false, 70, hip = true, byBmd = true)
fun getMenBmd75() = fraxTable(false, 75, hip = true, byBmd = true)
fun getMenBmd80() = fraxTable(false, 80, hip = true, byBmd = true)
fun getMenBmd85() = fraxTable(false, 85, hip = true, byBmd = true)
fun getMenBmd90() = fraxTable(false, 90, hip = true, byBmd = true)

fun getMenBmi50() = fraxTable(false, 50, hip = true, byBmd = false)
fun getMenBmi55() = fraxTable(false, 55, hip = true, byBmd = false)
fun getMenBmi60() = fraxTable(false, 60, hip = true, byBmd = false)
fun getMenBmi65() = fraxTable(false, 65, hip = true, byBmd = false)
fun getMenBmi70() = fraxTable(false, 70, hip = true, byBmd = false)
fun getMenBmi75() = fraxTable(false, 75, hip = true, byBmd = false)
fun getMenBmi80() = fraxTable(false, 80, hip = true, byBmd = false)
fun getMenBmi85() = fraxTable(false, 85, hip = true, byBmd = false)
fun getMenBmi90() = fraxTable(false, 90, hip = true, byBmd = false)

fun getWomenHipBmd50() = fraxTable(true, 50, hip = true, byBmd = true)
fun getWomenHipBmd55() = fraxTable(true, 55, hip = true, byBmd = true)
fun getWomenHipBmd60() = fraxTable(true, 60, hip = true, byBmd = true)
fun getWomenHipBmd65() = fraxTable(true, 65, hip = true, byBmd = true)
fun getWomenHipBmd70() = fraxTable(true, 70, hip = true, byBmd = true)
fun getWomenHipBmd75() = fraxTable(true, 75, hip = true, byBmd = true)
fun getWomenHipBmd80() = fraxTable(true, 80, hip = true, byBmd = true)
fun getWomenHipBmd85() = fraxTable(true, 85, hip = true, byBmd = true)
fun getWomenHipBmd90() = fraxTable(true, 90, hip = true, byBmd = true)

fun getWomenHipBmi50() = fraxTable(true, 50, hip = true, byBmd = false)
fun getWomenHipBmi55() = fraxTable(true, 55, hip = true, byBmd = false)
fun getWomenHipBmi60() = fraxTable(true, 60, hip = true, byBmd = false)
fun getWomenHipBmi65() = fraxTable(true, 65, hip = true, byBmd = false)
fun getWomenHipBmi70() = fraxTable(true, 70, hip = true, byBmd = false)
fun getWomenHipBmi75() = fraxTable(true, 75, hip = true, byBmd = false)
fun getWomenHipBmi80() = fraxTable(true, 80, hip = true, byBmd = false)
fun getWomenHipBmi85() = fraxTable(true, 85, hip = true, byBmd = false)
fun getWomenHipBmi90() = fraxTable(true, 90, hip = true, byBmd = false)

fun getMenOstBmd50() = fraxTable(false, 50, hip = false, byBmd = true)
fun getMenOstBmd55() = fraxTable(false, 55, hip = false, byBmd = true)
fun getMenOstBmd60() = fraxTable(false, 60, hip = false, byBmd = true)
fun getMenOstBmd65() = fraxTable(false, 65, hip = false, byBmd = true)
fun getMenOstBmd70() = fraxTable(false, 70, hip = false, byBmd = true)
fun getMenOstBmd75() = fraxTable(false, 75, hip = false, byBmd = true)
fun getMenOstBmd80() = fraxTable(false, 80, hip = false, byBmd = true)
fun getMenOstBmd85() = fraxTable(false, 85, hip = false, byBmd = true)
fun getMenOstBmd90() = fraxTable(false, 90, hip = false, byBmd = true)

fun getMenOstBmi50() = fraxTable(false, 50, hip = false, byBmd = false)
fun getMenOstBmi55() = fraxTable(false, 55, hip = false, byBmd = false)
fun getMenOstBmi60() = fraxTable(false, 60, hip = false, byBmd = false)
fun getMenOstBmi65() = fraxTable(false, 65, hip = false, byBmd = false)
fun getMenOstBmi70() = fraxTable(false, 70, hip = false, byBmd = false)
fun getMenOstBmi75() = fraxTable(false, 75, hip = false, byBmd = false)
fun getMenOstBmi80() = fraxTable(false, 80, hip = false, byBmd = false)
fun getMenOstBmi85() = fraxTable(false, 85, hip = false, byBmd = false)
fun getMenOstBmi90() = fraxTable(false, 90, hip = false, byBmd = false)

fun getWomenOstBmd50() = fraxTable(true, 50, hip = false, byBmd = true)
fun getWomenOstBmd55() = fraxTable(true, 55, hip = false, byBmd = true)
fun getWomenOstBmd60() = fraxTable(true, 60, hip = false, byBmd = true)
fun getWomenOstBmd65() = fraxTable(true, 65, hip = false, byBmd = true)
fun getWomenOstBmd70() = fraxTable(true, 70, hip = false, byBmd = true)
fun getWomenOstBmd75() = fraxTable(true, 75, hip = false, byBmd = true)
fun getWomenOstBmd80() = fraxTable(true, 80, hip = false, byBmd = true)
fun getWomenOstBmd85() = fraxTable(true, 85, hip = false, byBmd = true)
fun getWomenOstBmd90() = fraxTable(true, 90, hip = false, byBmd = true)

fun getWomenOstBmi50() = fraxTable(true, 50, hip = false, byBmd = false)
fun getWomenOstBmi55() = fraxTable(true, 55, hip = false, byBmd = false)
fun getWomenOstBmi60() = fraxTable(true, 60, hip = false, byBmd = false)
fun getWomenOstBmi65() = fraxTable(true, 65, hip = false, byBmd = false)
fun getWomenOstBmi70() = fraxTable(true, 70, hip = false, byBmd = false)
fun getWomenOstBmi75() = fraxTable(true, 75, hip = false, byBmd = false)
fun getWomenOstBmi80() = fraxTable(true, 80, hip = false, byBmd = false)
fun getWomenOstBmi85() = fraxTable(true, 85, hip = false, byBmd = false)
fun getWomenOstBmi90() = fraxTable(true, 90, hip = false, byBmd = false)
