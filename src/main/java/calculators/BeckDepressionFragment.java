/*
 * Scores a 21-item Beck questionnaire: each page's answer index is its score, and onResultShowing
 * adds all stored page scores and picks an interpretation band.
 */
package calculators;

import android.content.res.TypedArray;

import ru.torlenia.R;

/**
 * Опросник депрессии Бека
 */
public class BeckDepressionFragment extends MultiPageSurveyFragment {

    @Override
    protected void onResultShowing() {
        int sum = 0;
        for (int i = 0; i < pageStates.size(); ++i) {
            sum += (Integer) pageStates.valueAt(i);
        }

        setResultQuantity(sum, R.plurals.numberOfBalls);

        String[] interpretations = getStringArray2(R.array.calc_BeckDepressionInventory_interpretations);

        // The bands use inclusive upper bounds: 0–9 gives entry 0, 10–15 entry 1, 16–19 entry 2,
        // 20–29 entry 3 and 30 or more entry 4; a sum of 12 gives entry 1.
        if (sum <= 9) {
            setDescriptionHtml(interpretations[0]);
        } else if (sum <= 15) {
            setDescriptionHtml(interpretations[1]);
        } else if (sum <= 19) {
            setDescriptionHtml(interpretations[2]);
        } else if (sum <= 29) {
            setDescriptionHtml(interpretations[3]);
        } else {
            setDescriptionHtml(interpretations[4]);
        }
    }

    @Override
    protected String[] getOptions(int position) {
        // Each item of the answers array is a string-array resource id; the id at the question's
        // position is resolved, and the TypedArray is then recycled.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.calc_BeckDepressionInventory_answers);
        String[] options = getStringArray2(typedArray.getResourceId(position, 0));
        typedArray.recycle();

        return options;
    }

    @Override
    protected String[] getQuestions() {
        // Returns 21 entries, all null, so none of the items gets a question text from here.
        return new String[21];
    }

    @Override
    protected Number computeScore(int questionPos, int selectedPos) {
        return selectedPos;
    }
}
