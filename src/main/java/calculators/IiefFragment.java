/*
 * Sums the answers of the base class's radioDialogs, counting each first option as 1 point, and
 * maps the total to one text from a string array. The array is loaded in createFooterView, so
 * results can only be shown after that has run.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class IiefFragment extends BaseCalculatorFragment {

    String[] interpretations;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int result = 0;
        for (CalculatorRadioDialog d : radioDialogs) {
            result += d.getSelectedKey() + 1;
        }
        setResultQuantity(result, R.plurals.numberOfBalls);

        // Higher totals pick lower indexes: up to 10 gives 3, 11–15 gives 2, 16–20 gives 1, and
        // above 20 gives 0.
        int interpretation = 0;
        if(result <= 10) {
            interpretation = 3;
        } else if(result <= 15) {
            interpretation = 2;
        } else if(result <= 20) {
            interpretation = 1;
        } else {
            interpretation = 0;
        }

        setDescriptionHtml(interpretations[interpretation]);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.calc_iief, container, false);
        interpretations = getResources().getStringArray(R.array.calc_iief_interpretations);
        return v;
    }
}
