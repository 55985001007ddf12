/*
 * Rounded mean pressure: 120 over 80 gives 280 / 3 = 93.33, so 93.
 */
package ru.torlenia.models.calc.model;

public class MeanArterialPressureModel {
    public int calculate(float systolicP, float diastolicP) {
        return Math.round((systolicP + 2f * diastolicP) / 3f);
    }
}
