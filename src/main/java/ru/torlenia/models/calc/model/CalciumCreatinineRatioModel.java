/*
 * Divides calcium, scaled by calciumFactor over 1000, by creatinine scaled by creatinineFactor,
 * and returns the float ratio.
 */
package ru.torlenia.models.calc.model;

public class CalciumCreatinineRatioModel {

    public float calculate(float calciumConcentration, float calciumFactor, float creatinineConcentration, float creatinineFactor) {
        return (calciumConcentration * (calciumFactor / 1000)) / (creatinineConcentration * creatinineFactor);
    }
}
