/*
 * Sums a point score from a GraceScoreFragment.GraceScoreInput. Age, heart rate, systolic pressure
 * and creatinine each map to points through band lookups. Three boolean findings add fixed points,
 * and insufficiencyLevel is added as given. Every method is static and keeps no state.
 */
package ru.torlenia.models.calc.model;

import calculators.GraceScoreFragment;

public class GraceScoreModel {

    /**
     * Each band ends at an inclusive upper limit. Under 30 scores 0 and 90 or more scores 100; for
     * example, age 45 falls in the 40 to 49 band and scores 25.
     */
    private static int ageScore(int value) {
        if (value < 30) {
            return 0;
        } else if (value <= 39) {
            return 8;
        } else if (value <= 49) {
            return 25;
        } else if (value <= 59) {
            return 41;
        } else if (value <= 69) {
            return 58;
        } else if (value <= 79) {
            return 75;
        } else if (value <= 89) {
            return 91;
        } else {
            return 100;
        }
    }

    /**
     * For example, age 65 scores 58, rate 95 scores 15, systolic 130 scores 34 and creatinine 80
     * scores 7. With no findings and insufficiencyLevel 0, the total is 114.
     */
    public static int calculate(GraceScoreFragment.GraceScoreInput input) {
        int value = 0;

        value += ageScore(input.age);
        value += frequencyScore(input.frequency);
        value += systolicScore(input.systolicPressure);
        value += creatinineScore(input.creatinine);

        if (input.heartFailure) {
            value += 39;
        }

        if (input.segmentDeflection) {
            value += 28;
        }

        if (input.enzymesIncreased) {
            value += 14;
        }

        // insufficiencyLevel is added directly as points, with no lookup and no range check.
        value += input.insufficiencyLevel;

        return value;
    }

    /**
     * A result of -1 from Float.compare means the value is strictly below the limit, so a value
     * exactly at a limit moves to the next band: 70.72 scores 7, not 4. NaN compares above every
     * number and scores 28.
     */
    private static int creatinineScore(float value) {
        if (Float.compare(value, 35.37F) == -1) {
            return 1;
        } else if (Float.compare(value, 70.72F) == -1) {
            return 4;
        } else if (Float.compare(value, 106.08F) == -1) {
            return 7;
        } else if (Float.compare(value, 141.44F) == -1) {
            return 10;
        } else if (Float.compare(value, 176.8F) == -1) {
            return 13;
        } else if (Float.compare(value, 354F) == -1) {
            return 21;
        } else {
            return 28;
        }
    }

    /**
     * Bands end at inclusive upper limits. Rates below 50 score 0, and 200 or more scores 46.
     */
    private static int frequencyScore(int value) {
        if (value < 50) {
            return 0;
        } else if (value <= 69) {
            return 3;
        } else if (value <= 89) {
            return 9;
        } else if (value <= 109) {
            return 15;
        } else if (value <= 149) {
            return 24;
        } else if (value <= 199) {
            return 38;
        } else {
            return 46;
        }
    }

    /**
     * Points fall as pressure rises: below 80 scores 58, and 200 or above scores 0.
     */
    private static int systolicScore(int value) {
        if (value < 80) {
            return 58;
        } else if (value <= 99) {
            return 53;
        } else if (value <= 109) {
            return 48;
        } else if (value <= 119) {
            return 43;
        } else if (value <= 139) {
            return 34;
        } else if (value <= 159) {
            return 24;
        } else if (value <= 199) {
            return 10;
        } else {
            return 0;
        }
    }
}
