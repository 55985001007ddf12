/*
 * Returns (4 × the sum of three pulses − 200) / 10, so 20, 30 and 25 give 10.0.
 */
package ru.torlenia.models.calc.model;

public class RuffierIndexModel {

	public static double calculate(int pulse1, int pulse2, int pulse3) {
		return ((4 * (pulse1 + pulse2 + pulse3)) - 200) / 10.0;
	}
}
