/*
 * Codes a Glasgow value, a pressure and a respiratory rate as 0 to 4 each, and calculate() stores
 * their weighted sum in result.
 */
package ru.torlenia.models.calc.model;

public class RevisedTraumaScoreCalcModel {

    private int glasgow;
    private float pressure;
    private float respiratory;

    private double result;

    public double getResult() {
        return result;
    }

    public void setGlasgow(int v) {
        this.glasgow = v;
    }

    public void setPressure(float v) {
        this.pressure = v;
    }

    public void setRespiratory(float v) {
        this.respiratory = v;
    }

    public void calculate() {
        int n1, n2, n3;

        n1 = (glasgow >= 13) ? 4
                : (glasgow >= 9) ? 3
                : (glasgow >= 6) ? 2
                : (glasgow >= 4) ? 1
                : 0;

        n2 = (pressure > 89) ? 4
                : (pressure >= 76) ? 3
                : (pressure >= 50) ? 2
                : (pressure >= 1) ? 1
                : 0;

        // Rates from 10 to 29 code 4, and rates above 29 drop to 3.
        n3 = (respiratory > 29) ? 3
                : (respiratory >= 10) ? 4
                : (respiratory >= 6) ? 2
                : (respiratory >= 1) ? 1
                : 0;

        // For example, 15, 120 and 16 give codes 4, 4 and 4, and a result of 7.8408.
        result = 0.9368 * n1 + 0.7326 * n2 + 0.2908 * n3;
    }
}
