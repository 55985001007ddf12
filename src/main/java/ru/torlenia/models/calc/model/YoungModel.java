/*
 * Returns volume times weight divided by weight plus 12; e.g. 100 and 12 give 50.
 */
package ru.torlenia.models.calc.model;

public class YoungModel {
    public static double calculate(double volume, double weight) {
        return volume * weight / (weight + 12);
    }
}
