/*
 * Counts the checked boxes across the inherited checkBoxGroups as a score and shows one of four
 * interpretation strings for it.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.CheckBoxGroup;

public class TvpScaleFragment extends BaseCalculatorFragment {

    @Override
    protected void onResultShowing() {
        int sum = 0;
        for (CheckBoxGroup checkBoxGroup : checkBoxGroups) {
            sum += checkBoxGroup.getCheckedCount();
        }

        setResultQuantity(sum, R.plurals.numberOfBalls);

        String[] interpretations = getStringArray2(R.array.calc_TvpScale_interpretations);

        // Bands 0, 1–3, 4–6 and 7 or more pick interpretations 0 to 3, so the array needs at least
        // four entries. For example, 5 checked boxes show entry 2.
        if (sum == 0) {
            setDescriptionHtml(interpretations[0]);
        } else if (sum <= 3) {
            setDescriptionHtml(interpretations[1]);
        } else if (sum <= 6) {
            setDescriptionHtml(interpretations[2]);
        } else {
            setDescriptionHtml(interpretations[3]);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.calc_tvp_scale, container, false);
    }
}
