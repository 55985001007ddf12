package ru.torlenia.models.calc.model;

public class NajburgStockmanModel {
    private final double USUAL_HEMOGLOBIN_LEVEL = 200;

    /**
     * Расчет производится по формуле Найбург-Стокмана
     *
     * @param weight    - вес в кг
     * @param startHgb  - текущий уровень гемоглобина
     * @param targetHgb - целевой уровень
     * @return Дозу препарата в мг
     */
    public long calculate(double weight, double startHgb, double targetHgb, double coefficient) {
        // A current level at or above the target gives a zero dose. Example: 70
        // kg, 80 to 120, coefficient 2.4 gives 33.6, rounded to 34.
        return Math.round(weight * Math.max(0, targetHgb - startHgb) * coefficient / USUAL_HEMOGLOBIN_LEVEL);
    }
}
