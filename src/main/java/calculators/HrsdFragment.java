/*
 * Scores a multi-page rating survey: each answer index is its score, the first 17 page states are
 * summed, and the total is shown with a banded interpretation.
 */
package calculators;

import android.content.res.TypedArray;

import ru.torlenia.R;

public class HrsdFragment extends MultiPageSurveyFragment {

    private void showInterpretation(int sum) {
        String[] interpretations = getStringArray2(R.array.calc_hrsd_interpretations);

        // The bands use exclusive upper bounds: 0–7 gives entry 0, 8–13 entry 1, 14–18 entry 2,
        // 19–22 entry 3 and 23 or more entry 4; a sum of 15 gives entry 2.
        if (sum < 8) {
            setDescriptionHtml(interpretations[0]);
        } else if (sum < 14) {
            setDescriptionHtml(interpretations[1]);
        } else if (sum < 19) {
            setDescriptionHtml(interpretations[2]);
        } else if (sum < 23) {
            setDescriptionHtml(interpretations[3]);
        } else {
            setDescriptionHtml(interpretations[4]);
        }
    }

    @Override
    protected void onResultShowing() {
        int sum = 0;

        // Seventeen stored states are read by position, so at least 17 answered pages must exist
        // when the result is shown.
        for (int i = 0; i < 17; ++i) {
            sum += (Integer) pageStates.valueAt(i);
        }

        setResultQuantity(sum, R.plurals.numberOfBalls);
        showInterpretation(sum);
    }

    @Override
    protected String[] getOptions(int position) {
        // The answers array holds one string-array resource id per question; the id at this
        // position is resolved, and the TypedArray is then recycled.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.calc_hrsd_answers);
        String[] options = getStringArray2(typedArray.getResourceId(position, 0));
        typedArray.recycle();

        return options;
    }

    @Override
    protected String[] getQuestions() {
        return getStringArray2(R.array.calc_hrsd_questions);
    }

    @Override
    protected Number computeScore(int questionPos, int selectedPos) {
        return selectedPos;
    }
}
