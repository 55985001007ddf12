/*
 * Computes the Matsuda index from four values that are set through the setters before calculate is
 * called. A field left unset stays 0, which makes the product 0 and the result Infinity.
 */
package ru.torlenia.models.calc.model;

/**
 * Данный класс рассчитывает индекс Мацуды.
 */
public class MatsudaInsulinResistanceModel {
    private double fastinfGlucoseMgDl, fastingInsulin, meanOGTTGlucoseMgDl, meanOGTTInsulin;

    public double calculate() {
        // Example: 100, 10, 150 and 50 give sqrt(7,500,000) ≈ 2738.6, so the result is ≈ 3.65.
        return 10000 / Math.sqrt(fastinfGlucoseMgDl * fastingInsulin * meanOGTTInsulin * meanOGTTGlucoseMgDl);
    }

    public void setFastinfGlucoseMgDl(double fastinfGlucoseMgDl) {
        this.fastinfGlucoseMgDl = fastinfGlucoseMgDl;
    }

    public void setFastingInsulin(double fastingInsulin) {
        this.fastingInsulin = fastingInsulin;
    }

    public void setMeanOGTTGlucoseMgDl(double meanOGTTGlucoseMgDl) {
        this.meanOGTTGlucoseMgDl = meanOGTTGlucoseMgDl;
    }

    public void setMeanOGTTInsulin(double meanOGTTInsulin) {
        this.meanOGTTInsulin = meanOGTTInsulin;
    }
}
