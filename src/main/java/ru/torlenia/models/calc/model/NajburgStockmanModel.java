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
        // The absolute difference makes the order of current and target irrelevant. Example: 70
        // kg, 80 to 120, coefficient 2.4 gives 33.6, rounded to 34.
        return Math.round(weight * Math.abs(targetHgb - startHgb) * coefficient / USUAL_HEMOGLOBIN_LEVEL);
    }
}
