/*
 * Holds RTS, ISS and an age flag set through setters, and turns them into blunt and penetrating
 * lethality probabilities with two logistic formulas.
 */
package ru.torlenia.models.calc.model;

public class TraumaInjurySeverityScoreCalcModel {

    private double rts;
    private int iss;
    private int ageFactor;

    private double lethalityBlunt;
    private double lethalityPenetrating;

    public TraumaInjurySeverityScoreCalcModel() {

    }

    /**
     * Call after the setters; getters report the last run, or 0 before any run. Each 1/(1+exp(x))
     * lies between 0 and 1; higher rts lowers it, higher iss or the age flag raises it.
     */
    public void calculate() {
        //формулы для тупой травмы
        lethalityBlunt = 1 / (1 + Math.exp(-0.4499 + 0.8085 * rts - 0.0835 * iss - 1.743 * ageFactor));
        //формулы для проникающей травмы
        lethalityPenetrating = 1 / (1 + Math.exp(-2.5355 + 0.9934 * rts - 0.0651 * iss - 1.1360 * ageFactor));
    }

    public double getLethalityBluntPercent() {
        return lethalityBlunt * 100;
    }

    public double getLethalityPenetratingPercent() {
        return lethalityPenetrating * 100;
    }

    public void setAge55(boolean age55) {
        this.ageFactor = age55 ? 1 : 0;
    }

    public void setIss(int iss) {
        this.iss = iss;
    }

    public void setRts(double rts) {
        this.rts = rts;
    }

}
