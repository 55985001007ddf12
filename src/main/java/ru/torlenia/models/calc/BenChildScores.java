package ru.torlenia.models.calc;

/**
 * Медианы массы тела детей по росту и по возрасту (стандарты роста ВОЗ), по которым считается
 * белково-энергетическая недостаточность. Таблицы заполняются линейной интерполяцией между
 * опорными точками: рост с шагом 0,1 см от 45 до 110 см, возраст по дням от 0 до 1856.
 */
public final class BenChildScores {

    /** Рост, см: 45.0, 45.1 ... 110.0. Каждое значение равно n / 10.0, как округлённый рост. */
    public static final double[] LENGTHS = new double[651];

    public static final double[] MASS_LENGTH_MALE;
    public static final double[] MASS_LENGTH_FEMALE;

    /** Индекс — возраст в днях, 0..1856. */
    public static final double[] MASS_AGE_MALE;
    public static final double[] MASS_AGE_FEMALE;

    private static final double[] LENGTH_POINTS = {45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100, 105, 110};
    private static final double[] MASS_LENGTH_POINTS_MALE = {2.4, 3.3, 4.5, 5.9, 7.4, 8.6, 9.6, 10.4, 11.7, 12.9, 14.1, 15.4, 16.8, 18.3};
    private static final double[] MASS_LENGTH_POINTS_FEMALE = {2.5, 3.4, 4.5, 5.7, 7.1, 8.2, 9.1, 10.1, 11.2, 12.5, 13.8, 15.2, 16.7, 18.3};

    /** Возраст опорных точек, месяцы (30.4375 дня). */
    private static final double[] AGE_POINTS = {0, 1, 2, 3, 4, 5, 6, 9, 12, 18, 24, 36, 48, 61};
    private static final double[] MASS_AGE_POINTS_MALE = {3.3, 4.5, 5.6, 6.4, 7.0, 7.5, 7.9, 8.9, 9.6, 10.9, 12.2, 14.3, 16.3, 18.5};
    private static final double[] MASS_AGE_POINTS_FEMALE = {3.2, 4.2, 5.1, 5.8, 6.4, 6.9, 7.3, 8.2, 8.9, 10.2, 11.5, 13.9, 16.1, 18.4};

    static {
        for (int i = 0; i < LENGTHS.length; i++) {
            LENGTHS[i] = (450 + i) / 10.0;
        }
        MASS_LENGTH_MALE = table(LENGTHS, LENGTH_POINTS, MASS_LENGTH_POINTS_MALE);
        MASS_LENGTH_FEMALE = table(LENGTHS, LENGTH_POINTS, MASS_LENGTH_POINTS_FEMALE);

        double[] months = new double[1857];
        for (int day = 0; day < months.length; day++) {
            months[day] = day / 30.4375;
        }
        MASS_AGE_MALE = table(months, AGE_POINTS, MASS_AGE_POINTS_MALE);
        MASS_AGE_FEMALE = table(months, AGE_POINTS, MASS_AGE_POINTS_FEMALE);
    }

    private BenChildScores() {
    }

    private static double[] table(double[] xs, double[] pointsX, double[] pointsY) {
        double[] result = new double[xs.length];
        int j = 0;
        for (int i = 0; i < xs.length; i++) {
            while (j < pointsX.length - 2 && xs[i] > pointsX[j + 1]) {
                j++;
            }
            double t = (xs[i] - pointsX[j]) / (pointsX[j + 1] - pointsX[j]);
            result[i] = pointsY[j] + t * (pointsY[j + 1] - pointsY[j]);
        }
        return result;
    }
}
