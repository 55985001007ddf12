/*
 * Scores an age dialog plus a check-box group and shows the total with one of two interpretation
 * texts.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.CheckBoxGroup;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class DaptCalculator extends BaseCalculatorFragment {
    private String[] interpretations;

    private CalculatorRadioDialog ageDialog;
    private CheckBoxGroup checkGroup;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();;

        // The age key is shifted down by two, so the total can go negative. Items 3 and 5 add one
        // point on top of the checked count, so each counts twice. Example: key 0 with only items
        // 3 and 5 checked gives 0 - 2 + 2 + 2 = 2, which selects the second interpretation.
        int balls = ageDialog.getSelectedKey() - 2 + checkGroup.getCheckedCount();
        if (checkGroup.isItemChecked(3)) balls++;
        if (checkGroup.isItemChecked(5)) balls++;

        setResultQuantity(balls, R.plurals.numberOfBalls);
        if (balls < 2) {
            setDescriptionHtml(interpretations[0]);
        } else {
            setDescriptionHtml(interpretations[1]);
        }

    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_dapt, container, false);
        ageDialog = view.findViewById(R.id.age_dialog);
        checkGroup = view.findViewById(R.id.cb_group_1);
        // onResultShowing reads index 0 or 1, so this array needs at least two entries.
        interpretations = getStringArray2(R.array.calc_dapt_interpretations);
        return view;
    }
}
