/*
 * Scales a standard dosage by weight over 70, so weight 35 halves the dosage.
 */
package ru.torlenia.models.calc.model;

public class ClarkModel {

    public static double calculate(double weight, double standardDosage) {
        return weight * standardDosage / 70D;
    }
}
