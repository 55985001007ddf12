/*
 * Computes 36.5 × height / creatinine, unrounded, and grades it with CreatinineIndex.getIndex; a
 * creatinine of 0 yields Infinity, graded C1.
 */
package ru.torlenia.models.calc.model

class CreatinineIndexChildModel {

    companion object {
        private const val K = 36.5
    }

    fun calculate(height: Double, creatinine: Double): Pair<Double, CreatinineIndex> {
        val result = (K * height / creatinine)
        return result to CreatinineIndex.getIndex(result)
    }
}
