/*
 * Scores an anxiety questionnaire paged by MultiPageSurveyFragment. Every question offers the same
 * answer list, and computeScore keeps each answer's score unchanged. onResultShowing sums the
 * stored page values and picks one of three interpretation texts.
 */
package calculators;

import ru.torlenia.R;

public class BeckAnxietyFragment extends MultiPageSurveyFragment {

    @Override
    protected void onResultShowing() {
        int result = 0;
        // Each stored page value is cast to Integer, matching the plain int that computeScore
        // returns. Totals of 0–21, 22–35 and 36 or more select interpretations 0, 1 and 2.
        for (int i = 0; i < pageStates.size(); i++) {
            result += (Integer) pageStates.valueAt(i);
        }
        setResultQuantity(result, R.plurals.numberOfBalls);

        String[] descriptions = getStringArray2(R.array.calc_BeckAnxietyInventory_interpretations);
        if (result <= 21) {
            setDescriptionHtml(descriptions[0]);
        } else if (result <= 35) {
            setDescriptionHtml(descriptions[1]);
        } else {
            setDescriptionHtml(descriptions[2]);
        }
    }

    @Override
    protected String[] getOptions(int questionNumber) {
        return getStringArray2(R.array.calc_BeckAnxietyInventory_answers);
    }

    @Override
    protected String[] getQuestions() {
        return getStringArray2(R.array.calc_BeckAnxietyInventory_questions);
    }

    @Override
    protected Number computeScore(int questionNumber, int score) {
        return score;
    }
}
