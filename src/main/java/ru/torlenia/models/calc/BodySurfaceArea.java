/*
 * Four well-known body surface area formulas, each taking weight in kg and height in cm and
 * returning square metres.
 */
package ru.torlenia.models.calc;

public enum BodySurfaceArea {
    DUBOIS {
        @Override
        public double calculate(double weight, double height) {
            return Math.pow(weight, 0.425) * Math.pow(height, 0.725) / 139.2;
        }
    },
    MOSTELLER {
        @Override
        public double calculate(double weight, double height) {
            return Math.sqrt(height * weight / 3600);
        }
    },
    HAYCOCK {
        @Override
        public double calculate(double weight, double height) {
            return 0.024265 * Math.pow(weight, 0.5378) * Math.pow(height, 0.3964);
        }
    },
    GEHAN_GEORGE {
        @Override
        public double calculate(double weight, double height) {
            return 0.0235 * Math.pow(weight, 0.51456) * Math.pow(height, 0.42246);
        }
    };

    abstract public double calculate(double weight, double height);
}
