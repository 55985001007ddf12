/*
 * Adds 0.02 to total calcium for each unit of albumin below 40. For example, albumin 30 adds 0.2,
 * and albumin above 40 subtracts.
 */
package ru.torlenia.models.calc.model;

public class CalciumCorrectionHypoalbuminemiaModel {

    public float calculate(float totalCalcium, float albuminConcentration) {
        return totalCalcium + 0.02f * (40f - albuminConcentration);
    }
}
