/*
 * Sums the selected keys of the inherited radio dialogs into a Downes score and shows it in
 * points, with a respiratory distress severity text.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class DownesFragment extends BaseCalculatorFragment {

    @Override
    protected void onResultShowing() {
        int score = 0;
        for (CalculatorRadioDialog dialog : radioDialogs) {
            score += dialog.getSelectedKey();
        }

        String interpretation = " ";
        // Bands: 0–1 gives a blank single-space text, 2–4 mild, 5–8 moderate with arterial blood
        // gas monitoring, and 9 or more severe. For example, a score of 5 fails score <= 4 and
        // passes score <= 8.
        if (score < 2) {
            interpretation = " ";
        } else if (score <= 4) {
            interpretation = "РДС легкая степень";
        } else if (score <= 8) {
            interpretation = "РДС средней степени, необходим мониторинг газов артериальной крови";
        } else {
            interpretation = "Тяжелая степень РДС";
        }

        setResultQuantity(score, R.plurals.numberOfBalls);
        setDescriptionHtml(interpretation);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_downes, container, false);
        setResultHint("Результат");
        return view;
    }
}
