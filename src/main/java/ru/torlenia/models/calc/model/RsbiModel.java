/*
 * Returns rate divided by volume; float division by zero gives Infinity or NaN.
 */
package ru.torlenia.models.calc.model;

public class RsbiModel {

    public RsbiModel() {
    }

    public float calculate(float rate, float standardTanayVolume) {
        return rate / standardTanayVolume;
    }
}
