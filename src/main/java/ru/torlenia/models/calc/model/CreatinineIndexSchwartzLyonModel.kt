/*
 * Divides coefficient × height by creatinine, as the child model does, but picks the coefficient
 * from sex and age, then grades the result with CreatinineIndex.getIndex.
 */
package ru.torlenia.models.calc.model

class CreatinineIndexSchwartzLyonModel {

    companion object {
        private const val COMMON_COEFFICIENT = 32.5
        private const val BOYS_OVER_13_COEFFICIENT = 36.5
    }

    fun calculate(height: Double, creatinine: Double, sex: Boolean, isOver13: Boolean): Pair<Double, CreatinineIndex> {
        // The value 36.5 applies only when isOver13 and sex are both true. With height 150 and
        // creatinine 90, 36.5 gives 60.8 (C2) while 32.5 gives 54.2 (C3A).
        val coefficient = if (isOver13 && sex) BOYS_OVER_13_COEFFICIENT else COMMON_COEFFICIENT
        val creatinineIndex = (coefficient * height / creatinine)

        return creatinineIndex to CreatinineIndex.getIndex(creatinineIndex)
    }
}
