/*
 * Sums the selected keys of every radio dialog the base class collects in radioDialogs. It shows
 * that total with a recurrence-risk percentage and a mortality percentage, both looked up by the
 * total. The layout is only inflated here, and no dialog is bound by name.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class RockallScoreCalculator extends BaseCalculatorFragment {

    /**
     * Both tables are indexed by the total score, so entry n applies to a total of n. For example,
     * a total of 3 shows 11% risk and 3% mortality.
     */
    private final int[] riskByScore = new int[]{5, 3, 5, 11, 14, 24, 33, 44, 42, 42, 42, 42};
    private final String[] mortalityByScore = new String[]{"0", "0", "0.2", "3", "5", "11", "17", "27", "41", "41", "41", "41"};

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int sum = 0;
        for (CalculatorRadioDialog dialog : radioDialogs) {
            sum += dialog.getSelectedKey();
        }
        setResultQuantity(sum, R.plurals.numberOfBalls);
        setDescriptionHtml("Риск рецидива " + riskByScore[sum] + "%\nЛетальность " + mortalityByScore[sum] + "%");
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.calc_rockall, parent, false);
    }
}
