/*
 * Shows the single spinner's score inside a percent format string, followed by a fixed
 * interpretation text. The spinner is bound when the footer layout is inflated.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class SchwabFragment extends BaseCalculatorFragment {
    private CalculatorSpinner spinner;

    @Override
    protected void onResultShowing() {
        setResultHtml(getString(R.string.calc_schwab_percent, spinner.getScore()));
        setDescriptionText(R.string.calc_schwab_interpretation);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.cals_schwab, parent, false);
        spinner = view.findViewById(R.id.schwab);
        return view;
    }
}
