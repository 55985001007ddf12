/*
 * Looks up an integer score in one of four fixed tables chosen by the smoking and sex flags, then
 * grades it against age-dependent cut-offs. The age, pressure and cholesterol bands become a flat
 * list index through their enum ordinals, so the order of each enum's entries must match the table
 * layout. The score, the Score2Risk grade and a flag for a narrow set of inputs are returned
 * together in a Score2Result.
 */
package ru.torlenia.models.calc.model

import policy.Score2Result

class Score2Model {
    
    fun calculate(
            isSmoker: Boolean,
            isMale: Boolean,
            score2Age: Score2Age,
            score2Pressure: Score2Pressure,
            cholesterolDifference: Double
        ) : Score2Result {
        // The raw difference is narrowed to Float only to pick a band; the original Double is
        // checked again directly in the isEarlyAge range test below.
        val score2Cholesterol = Score2Cholesterol.fromDifference(cholesterolDifference.toFloat())
            
        // The two flags give four cases, and each branch picks one table; the final else is
        // reached only when isSmoker and isMale are both true.
        val resultArray = if (isSmoker && !isMale) {
            smokingWomenScore
        } else if (!isSmoker && isMale) {
            nonSmokingMenScore
        } else if (!isSmoker && !isMale) {
            smokingMenScore 
        } else {
            nonSmokingWomenScore
        }
        
        // Tables are laid out by age, then pressure, then cholesterol
        val score = resultArray[(score2Age.ordinal * perAgeSize) +
                ((score2Pressure.ordinal * perPressureSize)) + score2Cholesterol.ordinal] 
        
        // The cut-offs depend on the age band, compared by ordinal: below AGE_50_54 they are 2.5
        // and 7.5, from AGE_50_54 up to AGE_70_74 they are 5 and 10, and from AGE_70_74 on they
        // are 7.5 and 15. For example, a score of 12 at AGE_70_74 fails the Low test (12 ≥ 7.5)
        // and passes the Moderate one (12 < 15).
        val risk = if (score2Age < Score2Age.AGE_50_54 && score < 2.5
            || score2Age>= Score2Age.AGE_50_54 && score2Age < Score2Age.AGE_70_74 && score < 5
            || score2Age >= Score2Age.AGE_70_74 && score < 7.5) {
            Score2Risk.Low as Score2Risk
        } else if (score2Age < Score2Age.AGE_50_54 && score < 7.5
                || score2Age >= Score2Age.AGE_50_54 && score2Age < Score2Age.AGE_70_74 && score < 10
                || score2Age >= Score2Age.AGE_70_74 && score < 15) {
            Score2Risk.Moderate
        } else if (score2Age < Score2Age.AGE_50_54 && score >= 7.5
                || score2Age >= Score2Age.AGE_50_54 && score2Age < Score2Age.AGE_70_74 && score >= 10
                || score2Age >= Score2Age.AGE_70_74 && score >= 15) {
            Score2Risk.High
        } else {
            Score2Risk.Low
        } 
        
        // This is true only for a smoking man in PRESSURE_110_119 with either score 4, AGE_50_54
        // and CHOLESTEROL_3_4, or score 2, AGE_40_44 and a raw difference from 3.0 to 5.9
        // inclusive; Score2Result receives its negation.
        val isEarlyAge = isSmoker && isMale && score2Pressure == Score2Pressure.PRESSURE_110_119 &&
                ((score == 4 && score2Age == Score2Age.AGE_50_54 &&
                        score2Cholesterol == Score2Cholesterol.CHOLESTEROL_3_4) ||
                (score == 2 && score2Age == Score2Age.AGE_40_44 &&
                        cholesterolDifference in 3.0..5.9))


        return Score2Result(score, risk, !isEarlyAge)
    }

    /**
     * Each age block holds every pressure and cholesterol pair, so with four pressure bands it is
     * four times perPressureSize. For example, age ordinal 2, pressure ordinal 1 and cholesterol
     * ordinal 3 give index 2*perAgeSize + perPressureSize + 3.
     */
    private val perAgeSize = Score2Cholesterol.values().size * Score2Pressure.values().size
    private val perPressureSize = Score2Cholesterol.values().size

    /**
     * Scores are stored as flat lists, one per flag combination, and read only through the ordinal
     * index in calculate; an index past the end throws IndexOutOfBoundsException.
     */
    private val nonSmokingWomenScore = arrayOf(
        2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 5, 6, 5, 6, 7, 8,
        3, 3, 4, 4, 4, 4, 5, 6, 5, 6, 7, 8, 7, 8, 9, 10,
        4, 5, 5, 6, 6, 6, 7, 8, 8, 9, 9, 11, 10, 11, 12, 14,
        7, 7, 8, 9, 8, 9, 10, 11, 11, 12, 13, 14, 14, 15, 17, 18,
        10, 11, 11, 12, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 24,
        15, 16, 16, 17, 18, 19, 20, 21, 22, 23, 24, 26, 27, 28, 30, 31,
        26, 27, 28, 29, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 41,
        34, 35, 36, 37, 37, 39, 40, 41, 41, 42, 43, 45, 44, 46, 47, 48,
        44, 45, 47, 48, 47, 48, 49, 51, 50, 51, 52, 54, 53, 54, 55, 57,
        56, 57, 58, 60, 58, 59, 60, 61, 60, 61, 62, 63, 62, 63, 64, 65).toList()

    private val smokingWomenScore = arrayOf(
        5, 6, 6, 7, 7, 8, 9, 10, 9, 11, 12, 14, 13, 15, 17, 19,
        7, 8, 9, 10, 9, 10, 12, 13, 12, 14, 15, 17, 16, 18, 21, 23,
        9, 10, 11, 13, 12, 13, 15, 17, 16, 18, 19, 22, 21, 23, 25, 28,
        13, 14, 15, 16, 16, 18, 19, 21, 21, 23, 24, 26, 26, 28, 31, 33,
        17, 18, 20, 21, 22, 23, 25, 26, 27, 29, 30, 32, 33, 35, 37, 39,
        23, 24, 26, 27, 28, 30, 31, 33, 34, 36, 37, 39, 41, 42, 44, 46,
        34, 36, 37, 38, 39, 40, 41, 43, 43, 44, 46, 47, 48, 49, 51, 52,
        42, 43, 44, 46, 46, 47, 48, 49, 49, 51, 52, 53, 53, 55, 56, 58,
        50, 51, 53, 54, 53, 54, 56, 57, 56, 57, 59, 60, 59, 60, 62, 63,
        59, 60, 61, 63, 61, 62, 63, 65, 63, 64, 65, 66, 65, 66, 67, 68).toList()


    private val nonSmokingMenScore = arrayOf(
        3, 4, 4, 5, 4, 5, 6, 7, 5, 6, 8, 10, 7, 9, 11, 13,
        4, 5, 6, 7, 5, 6, 8, 9, 7, 8, 10, 12, 9, 11, 13, 16,
        6, 7, 8, 9, 7, 9, 10, 12, 10, 11, 13, 15, 12, 14, 16, 19,
        8, 9, 10, 12, 10, 11, 13, 15, 13, 14, 16, 18, 16, 18, 20, 23,
        11, 12, 14, 15, 14, 15, 17, 18, 17, 19, 20, 22, 20, 23, 25, 27,
        15, 17, 18, 19, 18, 20, 21, 23, 22, 24, 26, 27, 26, 28, 30, 32,
        25, 26, 28, 29, 28, 30, 31, 33, 32, 33, 35, 36, 35, 37, 39, 40,
        31, 33, 36, 38, 34, 36, 39, 41, 37, 39, 42, 44, 40, 42, 45, 48,
        38, 41, 45, 48, 40, 43, 47, 51, 42, 46, 49, 53, 44, 48, 52, 56,
        46, 50, 55, 60, 47, 52, 56, 61, 48, 53, 58, 63, 49, 54, 59, 64).toList()

    private val smokingMenScore = arrayOf(
        6, 7, 9, 11, 8, 10, 12, 14, 11, 13, 16, 19, 14, 17, 20, 24,
        8, 9, 11, 13, 10, 12, 14, 17, 13, 16, 18, 22, 17, 20, 24, 28,
        10, 12, 14, 16, 13, 15, 17, 20, 17, 19, 22, 25, 21, 24, 28, 31,
        13, 15, 17, 19, 17, 19, 21, 24, 21, 23, 26, 29, 25, 28, 32, 35,
        17, 19, 21, 23, 21, 23, 25, 28, 25, 28, 31, 33, 31, 33, 36, 40,
        22, 24, 26, 28, 26, 28, 30, 33, 31, 33, 36, 38,
        36, 39, 42, 44, 31, 33, 34, 36, 35, 36, 38, 40, 39, 41, 42, 44,
        43, 45, 47, 49, 36, 38, 41, 43, 39, 41, 44, 47, 42, 44, 47, 50,
        45, 48, 51, 54, 40, 44, 48, 51, 43, 46, 50, 54, 45, 49, 52, 56,
        47, 51, 55, 59, 46, 50, 55, 60, 47, 52, 56, 61, 48, 53, 58, 63,
        49, 54, 59, 64).toList()

}
