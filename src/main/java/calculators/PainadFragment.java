/*
 * Adds up the selected keys of every dialog in the base class's radioDialogs collection and shows
 * the sum as points.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class PainadFragment extends BaseCalculatorFragment {
    @Override
    protected void onResultShowing() {
        int sum = 0;
        // Each key counts as its own point value, so key 0 adds nothing and the order of options
        // in the layout sets the score.
        for (CalculatorRadioDialog radioDialog : radioDialogs) {
            sum += radioDialog.getSelectedKey();
        }
        setResultQuantity(sum, R.plurals.numberOfBalls);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.calc_painad_scale, parent, false);
    }
}
