/*
 * Sums weights for the checked boxes in one group and adds 1 point when the gender dialog shows
 * "женский". A total below 2 gives the first interpretation; otherwise the second is shown.
 * createFooterView loads the interpretations and views, and onResultShowing needs them.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.CheckBoxGroup;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class SameFragment extends BaseCalculatorFragment {

    private CalculatorRadioDialog genderDialog;
    private CheckBoxGroup checkBoxGroup;

    private String[] interpretations;

    /**
     * Passed with the group to sumCheckedInts, so it has to fit the group's five boxes in order.
     */
    private int[] scores = new int[] {
            1, 1, 1,
            2, 2
    };

    @Override
    protected void onResultShowing() {
        int score = sumCheckedInts(checkBoxGroup, scores);

        String selectedGender = genderDialog.getContentText();

        // Matches the displayed text exactly, not a key, so the option label has to read exactly
        // "женский". Example: one 1-point box for a female gives 2, which selects the second
        // interpretation.
        if (selectedGender.equals("женский")) {
            score++;
        }

        setResultQuantity(score, R.plurals.numberOfBalls);

        if (score < 2) {
            setDescriptionHtml(interpretations[0]);
        } else {
            setDescriptionHtml(interpretations[1]);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_same, parent, false);

        genderDialog = view.findViewById(R.id.gender);
        checkBoxGroup = view.findViewById(R.id.cb_group_1);
        interpretations = getStringArray2(R.array.calc_same_interpretations);

        return view;
    }
}
