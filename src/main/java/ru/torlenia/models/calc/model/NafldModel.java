/*
 * Sums a weighted linear score from age, diabetes, BMI, the AST/ALT ratio, platelets and
 * hypoalbuminemia, plus a constant of -1.675.
 */
package ru.torlenia.models.calc.model;

public class NafldModel {
    public double calculate(double age,
                            double diabetes,
                            double bmi,
                            double ast,
                            double alt,
                            double platelets,
                            double hypoalbuminemia) {
        // An alt of 0 makes the ratio infinite or NaN, and the sum follows.
        return (0.037 * age) + (-1.675) + (0.094 * diabetes)
                + (1.13 * bmi) + (ast / alt * 0.99) - (0.013 * platelets)
                - (0.66 * hypoalbuminemia);
    }
}
