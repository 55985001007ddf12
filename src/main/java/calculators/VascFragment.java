/*
 * Adds the selected key of an age dialog to the result of sumCheckedWeights over the first
 * inherited checkbox group and its six weights. The total selects a label showing a percentage
 * with its point count. createFooterView binds the age dialog, selects its first position and
 * hides the description.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class VascFragment extends BaseCalculatorFragment {

    private double[] weights = new double[] {1, 1, 1, 2, 1, 1};
    private CalculatorRadioDialog ageDialog;
    private String[] labels = new String[] {
            "0% (0 баллов)",
            "1,3% (1 балл)",
            "2,2% (2 балла)",
            "3,2% (3 балла)",
            "4,0% (4 балла)",
            "6,7% (5 баллов)",
            "9,8% (6 баллов)",
            "9,6% (7 баллов)",
            "6,7% (8 баллов)",
            "15,2% (9 баллов)"
    };

    @Override
    protected void onResultShowing() {
        // The total indexes labels directly, so it must stay between 0 and 9; the cast truncates
        // the double. Example: with age key 1 and a weight sum of 2, the total 3 selects "3,2% (3
        // балла)".
        double score = ageDialog.getSelectedKey();
        score += 0;
        score += sumCheckedWeights(checkBoxGroups.get(0), weights);
        setResultHtml(labels[(int )score]);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.calc_vasc, container, false);
        ageDialog = v.findViewById(R.id.age_dialog);
        ageDialog.selectPosition(0);
        setDescriptionVisible(false);
        return v;
    }
}
