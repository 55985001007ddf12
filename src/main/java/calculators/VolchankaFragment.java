/*
 * Counts the checked criteria in the first checkbox group and reports the diagnosis once more than
 * three are ticked.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import ru.torlenia.R;

public class VolchankaFragment extends BaseCalculatorFragment {

    /**
     * Weights passed to sumCheckedInts. The constructor fills all eleven with 1, so each checked
     * box adds one point.
     */
    private final int[] itemScores = new int[11];

    public VolchankaFragment() {
        Arrays.fill(itemScores, 1);
    }

    @Override
    protected void onResultShowing() {
        int sum = sumCheckedInts(checkBoxGroups.get(0), itemScores);
        String conclusion;

        // Four or more checked boxes give the positive conclusion; exactly three does not.
        if (sum > 3) {
            conclusion = "Волчанка";
        } else {
            conclusion = "Диагноз не подтвержден";
        }

        setResultHtml(String.valueOf(sum));
        setDescriptionHtml(conclusion);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.calc_red_volchanka, container, false);
    }
}
