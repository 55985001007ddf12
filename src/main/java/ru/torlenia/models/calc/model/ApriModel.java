/*
 * Computes ast divided by dnULN, divided by platelets, times 100.
 */
package ru.torlenia.models.calc.model;

public class ApriModel {

    public float calculate(float ast, float dnULN, float platelets) {
        return ast / dnULN / platelets * 100;
    }
}
