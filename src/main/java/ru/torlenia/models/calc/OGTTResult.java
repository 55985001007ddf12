/*
 * Holds an averaged insulin value and an averaged glucose value in mmol, both fixed at
 * construction. Zero in either field means that result is missing, and the two isHas methods test
 * for that.
 */
package ru.torlenia.models.calc;

import java.io.Serializable;

public class OGTTResult implements Serializable {

    //0 означает, что результат отсутствует
    private final float EMPTY_RESULT = 0f;

    private final float avgInsulin;
    private final float avgGlucoseMmol;

    public OGTTResult(float avgInsulin, float avgGlucoseMmol) {
        this.avgInsulin = avgInsulin;
        this.avgGlucoseMmol = avgGlucoseMmol;
    }

    public float getAvgGlucoseMmol() {
        return avgGlucoseMmol;
    }

    public float getAvgInsulin() {
        return avgInsulin;
    }

    /**
     * The comparison is exact, so a measured value of exactly 0 reads as absent, and any non-zero
     * value, even a tiny one, reads as present.
     */
    public boolean isHasAvgGlucose() {
        return avgGlucoseMmol != EMPTY_RESULT;
    }

    public boolean isHasAvgInsulin() {
        return avgInsulin != EMPTY_RESULT;
    }
}
