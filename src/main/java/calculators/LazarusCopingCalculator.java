/*
 * Runs a multi-page questionnaire where each answer scores as its option index. On showing the
 * result it sums the stored page scores for each subscale's questions and prints each subscale as
 * a percentage of that group's maximum, one per line.
 */
package calculators;

import ru.torlenia.R;

/**
 * Опросник структуры преодоления стресса Лазаруса
 */
public class LazarusCopingCalculator extends MultiPageSurveyFragment {

    /**
     * Eight groups of one-based question numbers; row i pairs with features[i], so the features
     * array must not have more than eight entries.
     */
    private final int[][] questionGroups = {
            {2, 3, 13, 21, 26, 37},
            {8, 9, 11, 16, 32, 35},
            {6, 10, 27, 34, 44, 49, 50},
            {4, 14, 17, 24, 33, 36},
            {5, 19, 22, 42},
            {7, 12, 25, 31, 38, 41, 46, 47},
            {1, 20, 30, 39, 40, 43},
            {15, 18, 23, 28, 29, 45, 48},
    };

    @Override
    protected void onResultShowing() {

        setResultHtml("Субшкалы");

        String[] features = getStringArray2(R.array.calc_LazarusCopingTest_features);
        StringBuilder builder = new StringBuilder(features.length * 20);

        for (int i = 0; i < features.length; i++) {

            int[] group = questionGroups[i];
            int feature = 0;

            for (int questionNumber : group) {
                // Question numbers are one-based while pageStates is zero-based, and each stored
                // state must be an Integer for the cast.
                int index = questionNumber - 1;
                feature += (Integer) pageStates.get(index);
            }

            // Multiplying before dividing keeps integer precision, taking 3 as each answer's
            // maximum; example: a six-question group summing to 9 gives 900 / 18 = 50%, and
            // division truncates any remainder.
            feature *= 100;
            feature /= group.length * 3;

            builder.append(features[i]).append(": ").append(feature).append("%\n\n");
        }

        setDescriptionHtml(builder.toString());

    }

    /**
     * Every question offers the same option list, whatever its number.
     */
    @Override
    protected String[] getOptions(int questionNumber) {
        return getStringArray2(R.array.calc_LazarusCopingTest_answers);
    }

    @Override
    protected String[] getQuestions() {
        return getStringArray2(R.array.calc_LazarusCopingTest_questions);
    }

    /**
     * The answer's position becomes its score, so the first option scores 0.
     */
    @Override
    protected Number computeScore(int questionNumber, int answerIndex) {
        return answerIndex;
    }

}
