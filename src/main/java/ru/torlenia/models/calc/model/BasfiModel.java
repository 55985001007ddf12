/*
 * Averages ten integer scores into a float mean.
 */
package ru.torlenia.models.calc.model;

public class BasfiModel {

    public BasfiModel() {
        //default constructor
    }

    private float arithmeticMean(int... values) {
        int result = 0;
        for (int value : values) {
            result += value;
        }
        // The sum is cast to float before dividing so that the fraction is kept: scores summing to
        // 47 give 4.7, not 4.
        return (float) result / values.length;
    }

    public float calculate(int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8, int value9, int value10) {
        return arithmeticMean(value1, value2, value3, value4, value5, value6, value7, value8, value9, value10);
    }
}
