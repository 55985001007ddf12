/*
 * Computes an insulin resistance index from fasting glucose and fasting insulin. Each Method
 * constant carries its own formula, and the outer calculate only forwards both values to the
 * constant it is given.
 */
package ru.torlenia.models.calc.model;

public class InsulinResistanceModel {
    public enum Method {
        HOMA_IR {
            @Override
            double calculate(double fastingGlucoseMgDl, double fastingInsulin) {
                // Example: glucose 90 and insulin 10 give 900 / 22.5 = 40.
                return (fastingInsulin * fastingGlucoseMgDl) / 22.5;
            }
        },
        CARO {
            @Override
            double calculate(double fastingGlucoseMgDl, double fastingInsulin) {
                return fastingInsulin / fastingGlucoseMgDl;
            }
        },
        QUICKI {
            @Override
            double calculate(double fastingGlucoseMgDl, double fastingInsulin) {
                // The two logs add up to log10 of the product, so glucose 100 and insulin 10 give
                // 1 / 3.
                return 1 / (Math.log10(fastingGlucoseMgDl) + Math.log10(fastingInsulin));
            }
        };

        abstract double calculate(double fastingGlucoseMgDl, double fastingInsulin);
    }

    public double calculate(Method method, double fastingGlucoseMgDl, double fastingInsulin) {
        return method.calculate(fastingGlucoseMgDl, fastingInsulin);
    }
}
