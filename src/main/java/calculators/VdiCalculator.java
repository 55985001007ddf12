/*
 * Shows the number of ticked checkboxes in the inflated layout as the score, one point per box.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;

public class VdiCalculator extends BaseCalculatorFragment {

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int checkBoxesCount = 0;

        // Each ticked box adds exactly one point, so with none ticked the result is 0.
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                checkBoxesCount += 1;
            }
        }

        setResultQuantity(checkBoxesCount, R.plurals.numberOfBalls);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.calc_vdi, parent, false);
    }

}
