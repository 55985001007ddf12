/*
 * Sums point weights for the checked boxes in the first inherited checkbox group and shows the
 * total. A score below 4 selects the first interpretation; otherwise the second is shown.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;

public class PaduaFragment extends BaseCalculatorFragment {

    /**
     * Passed with the group's boxes to sumCheckedInts, so order and length have to fit that group.
     * Example: one 3-point box and one 1-point box give 4, which selects the second
     * interpretation.
     */
    private final int[] paduaBalls = new int[] {
            3, 3, 3, 3,
            2,
            1, 1, 1, 1, 1, 1
    };

    @Override
    protected void onResultShowing() {

        int score = sumCheckedInts(checkBoxGroups.get(0), paduaBalls);

        setResultQuantity(score, R.plurals.numberOfBalls);

        String[] interpretations = getStringArray2(R.array.calc_Padua_interpretations);

        if (score < 4) {
            setDescriptionHtml(interpretations[0]);
        } else {
            setDescriptionHtml(interpretations[1]);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.calc_padua, parent, false);
    }
}
