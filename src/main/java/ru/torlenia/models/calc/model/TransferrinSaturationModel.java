/*
 * Computes a percentage as ironLevel divided by TIBK times 100, e.g. 15 and 60 give 25.
 */
package ru.torlenia.models.calc.model;

public class TransferrinSaturationModel {

    public TransferrinSaturationModel() {
    }

    public float calculate(float ironLevel, float TIBK) {
        return ironLevel / TIBK * 100;
    }
}
