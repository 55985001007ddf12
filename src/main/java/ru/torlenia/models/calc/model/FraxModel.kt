/*
 * Estimates two fracture-risk values, hip and ost, by table lookup. calculate counts the true risk
 * flags to pick a table row. It rounds age to a multiple of 5 and uses that, with sex, to choose a
 * table. The column comes from the hip T-score when one is given, or else from BMI computed by the
 * inherited calculate. Inputs outside the supported ranges do not stop the lookup; they only set
 * the unclear flag in the result.
 */
package ru.torlenia.models.calc.model

class FraxModel : BodyMassIndexModel() {

    companion object {
        /**
         * These inclusive bounds are used only for FraxResult.unclear; the lookup still runs for
         * values outside them.
         */
        private val AGE_RANGE = 40..90
        private val WEIGHT_RANGE = 30..120
        private val HEIGHT_RANGE = 100..250
        private val T_SCORE_RANGE = -4..1
    }

    /**
     * Expects a T-score already snapped to 0.5 steps. -4.0 or below maps to column 0, and each 0.5
     * step from -3.5 to 0.5 maps to columns 1..9. Anything else, such as 1.0 and above, maps to
     * 10. The exact equality tests work because round05 yields multiples of 0.5, which are exact
     * doubles.
     */
    private fun getBmdIndex(data: Double): Int {
        return when {
            (data <= -4.0) -> 0
            (data == -3.5) -> 1
            (data == -3.0) -> 2
            (data == -2.5) -> 3
            (data == -2.0) -> 4
            (data == -1.5) -> 5
            (data == -1.0) -> 6
            (data == -0.5) -> 7
            (data == 0.0) -> 8
            (data == 0.5) -> 9
            else -> 10
        }
    }

    /**
     * Expects BMI snapped to multiples of 5. 15 or below maps to 0, 20 through 40 map to 1..5, and
     * 45 and up map to 6. For example, BMI 22.86 truncates to 22, rounds to 20 and gives column 1.
     */
    private fun getBmiIndex(data: Double): Int {
        return when {
            (data <= 15) -> 0
            (data == 20.0) -> 1
            (data == 25.0) -> 2
            (data == 30.0) -> 3
            (data == 35.0) -> 4
            (data == 40.0) -> 5
            else -> 6
        }
    }

    fun calculate(isFemale: Boolean, age: Double, height: Double, weight: Double, rheumarthritis: Boolean, osteoporosisRelatives: Boolean, osteoporomalacia: Boolean,
                  excessiveDrinking: Boolean, currentSmokers: Boolean, fracturesAfter40Years: Boolean, glucocorticoids: Boolean, tScoreHip: Double?): FraxResult {

        // BMI is computed only when no T-score is given and stays null otherwise. The later bmi!!
        // calls rely on the same tScoreHip == null test.
        val bmi = if (tScoreHip == null) calculate(height, weight).first else null
        // Counts how many of the seven risk flags are true, giving 0..7.
        val countRisks = listOf(rheumarthritis, osteoporosisRelatives, osteoporomalacia, excessiveDrinking, currentSmokers, fracturesAfter40Years, glucocorticoids)
            .fold(0L) { acc, it -> acc + if (it) 1 else 0 }
        // Age is truncated to Int, then rounded to the nearest multiple of 5; for example 62.9
        // gives 62 and then 60, and 67 gives 65.
        val roundedAge = age.toInt().round5()

        // The T-score branches come first, so a given tScoreHip always selects a Bmd table. Ages
        // rounding below 50 use the 50 table and those above 90 use the 90 table. The equality
        // tests match only because roundedAge is always a multiple of 5.
        val resultHip =
            if (tScoreHip != null && roundedAge <= 50.0) if (!isFemale) getMenBmd50() else getWomenHipBmd50()
            else if (tScoreHip != null && roundedAge == 55.0) if (!isFemale) getMenBmd55() else getWomenHipBmd55()
            else if (tScoreHip != null && roundedAge == 60.0) if (!isFemale) getMenBmd60() else getWomenHipBmd60()
            else if (tScoreHip != null && roundedAge == 65.0) if (!isFemale) getMenBmd65() else getWomenHipBmd65()
            else if (tScoreHip != null && roundedAge == 70.0) if (!isFemale) getMenBmd70() else getWomenHipBmd70()
            else if (tScoreHip != null && roundedAge == 75.0) if (!isFemale) getMenBmd75() else getWomenHipBmd75()
            else if (tScoreHip != null && roundedAge == 80.0) if (!isFemale) getMenBmd80() else getWomenHipBmd80()
            else if (tScoreHip != null && roundedAge == 85.0) if (!isFemale) getMenBmd85() else getWomenHipBmd85()
            else if (tScoreHip != null && roundedAge >= 90) if (!isFemale) getMenBmd90() else getWomenHipBmd90()
            else if (roundedAge <= 50.0) if (!isFemale) getMenBmi50() else getWomenHipBmi50()
            else if (roundedAge == 55.0) if (!isFemale) getMenBmi55() else getWomenHipBmi55()
            else if (roundedAge == 60.0) if (!isFemale) getMenBmi60() else getWomenHipBmi60()
            else if (roundedAge == 65.0) if (!isFemale) getMenBmi65() else getWomenHipBmi65()
            else if (roundedAge == 70.0) if (!isFemale) getMenBmi70() else getWomenHipBmi70()
            else if (roundedAge == 75.0) if (!isFemale) getMenBmi75() else getWomenHipBmi75()
            else if (roundedAge == 80.0) if (!isFemale) getMenBmi80() else getWomenHipBmi80()
            else if (roundedAge == 85.0) if (!isFemale) getMenBmi85() else getWomenHipBmi85()
            else if (roundedAge >= 90) if (!isFemale) getMenBmi90() else getWomenHipBmi90()
            else getMenBmi50()

        // Uses the same selection as resultHip but from the Ost tables. riskRow is capped by
        // resultHip alone, so resultOst needs at least as many rows.
        val resultOst =
            if (tScoreHip != null && roundedAge <= 50.0) if (!isFemale) getMenOstBmd50() else getWomenOstBmd50()
            else if (tScoreHip != null && roundedAge == 55.0) if (!isFemale) getMenOstBmd55() else getWomenOstBmd55()
            else if (tScoreHip != null && roundedAge == 60.0) if (!isFemale) getMenOstBmd60() else getWomenOstBmd60()
            else if (tScoreHip != null && roundedAge == 65.0) if (!isFemale) getMenOstBmd65() else getWomenOstBmd65()
            else if (tScoreHip != null && roundedAge == 70.0) if (!isFemale) getMenOstBmd70() else getWomenOstBmd70()
            else if (tScoreHip != null && roundedAge == 75.0) if (!isFemale) getMenOstBmd75() else getWomenOstBmd75()
            else if (tScoreHip != null && roundedAge == 80.0) if (!isFemale) getMenOstBmd80() else getWomenOstBmd80()
            else if (tScoreHip != null && roundedAge == 85.0) if (!isFemale) getMenOstBmd85() else getWomenOstBmd85()
            else if (tScoreHip != null && roundedAge >= 90) if (!isFemale) getMenOstBmd90() else getWomenOstBmd90()
            else if (roundedAge <= 50.0) if (!isFemale) getMenOstBmi50() else getWomenOstBmi50()
            else if (roundedAge == 55.0) if (!isFemale) getMenOstBmi55() else getWomenOstBmi55()
            else if (roundedAge == 60.0) if (!isFemale) getMenOstBmi60() else getWomenOstBmi60()
            else if (roundedAge == 65.0) if (!isFemale) getMenOstBmi65() else getWomenOstBmi65()
            else if (roundedAge == 70.0) if (!isFemale) getMenOstBmi70() else getWomenOstBmi70()
            else if (roundedAge == 75.0) if (!isFemale) getMenOstBmi75() else getWomenOstBmi75()
            else if (roundedAge == 80.0) if (!isFemale) getMenOstBmi80() else getWomenOstBmi80()
            else if (roundedAge == 85.0) if (!isFemale) getMenOstBmi85() else getWomenOstBmi85()
            else if (roundedAge >= 90) if (!isFemale) getMenOstBmi90() else getWomenOstBmi90()
            else getMenBmi50()

        // Table row: number of risk factors, capped at the last row of the table
        val riskRow = Math.min(countRisks.toInt(), resultHip.lastIndex)

        // For example, a T-score of -2.3 snaps to -2.5 and reads column 3; without a T-score, the
        // truncated BMI rounded to 5 picks the column.
        val hipRisk = resultHip[riskRow][if (tScoreHip != null) getBmdIndex(tScoreHip.round05()) else getBmiIndex(bmi!!.toInt().round5())]
        val ostRisk = resultOst[riskRow][if (tScoreHip != null) getBmdIndex(tScoreHip.round05()) else getBmiIndex(bmi!!.toInt().round5())]
        // Checks truncated values against the inclusive ranges. Weight and height are checked only
        // on the BMI path, and the T-score only when one is given. Age 38 rounds to 40 and counts
        // as in range, while 37 rounds to 35 and is unclear.
        val isUnclear = roundedAge.toInt() !in AGE_RANGE ||
                (bmi != null && (weight.toInt() !in WEIGHT_RANGE || height.toInt() !in HEIGHT_RANGE)) ||
                (tScoreHip != null && tScoreHip.toInt() !in T_SCORE_RANGE)

        // hip and ost are returned as read from the tables, whatever unclear says.
        return FraxResult(bmi, hipRisk, ostRisk, isUnclear)
    }

}
