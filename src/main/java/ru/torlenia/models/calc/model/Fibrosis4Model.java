/*
 * Returns age times ast over platelets, divided by the square root of alt.
 */
package ru.torlenia.models.calc.model;

public class Fibrosis4Model {

    public float calculate(float age, float ast, float platelets, float alt) {
        return (float) (age * ast / platelets / Math.sqrt(alt));
    }
}
