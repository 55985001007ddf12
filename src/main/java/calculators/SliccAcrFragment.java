/*
 * Totals the SLICC/ACR index: for each inherited checkbox group, sumCheckedInts is given the group
 * and the weight row with the same index, and the sums are added. The total is shown in points
 * with the description hidden, so createFooterView only inflates the layout and switches the
 * description off.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;

public class SliccAcrFragment extends BaseCalculatorFragment {

    /**
     * Row i holds the weights for checkbox group i, so checkBoxGroups must not contain more than
     * twelve groups or itemWeights[i] throws.
     */
    private final int[][] itemWeights = {
            {1, 1},
            {1, 1, 1, 2, 1, 1},
            {1, 1, 3},
            {1, 1, 1, 1, 1},
            {1, 1, 2, 1, 1, 1},
            {1, 1, 1, 2, 1},
            {1, 2, 1, 1, 1},
            {1, 1, 1, 1, 2, 1},
            {1, 1, 1},
            {1},
            {1},
            {1, 2}
    };

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int summary = 0;
        for (int i = 0; i < checkBoxGroups.size(); i++) {
            summary += sumCheckedInts(checkBoxGroups.get(i), itemWeights[i]);
        }

        setResultQuantity(summary, R.plurals.numberOfBalls);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.calc_slicc_acr, container, false);
        setDescriptionVisible(false);
        return v;
    }
}
