/*
 * Adds the three scores as int, then multiplies by square and koef: (2+3+1)*4*0.5 = 12.
 */
package ru.torlenia.models.calc.model;

public class PasiModel {
    public static double calculate(int pasiRu, int reasiRu, int oasiRu, int square, double koef) {
        return (pasiRu + reasiRu + oasiRu) * square * koef;
    }
}
