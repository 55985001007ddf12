/*
 * Scores gestosis severity by adding the selected keys of every dialog in radioDialogs, then shows
 * the total with a points plural and a severity band. The layout is inflated without binding any
 * views here, so the dialogs come only from radioDialogs.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class GestosisScaleFragment extends BaseCalculatorFragment {

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int result = 0;
        for (CalculatorRadioDialog dialog : radioDialogs) {
            result += dialog.getSelectedKey();
        }
        String description;
        // A total of 0–7 is mild, 8–11 moderate, and 12 or more severe.
        if (result <= 7) {
            description = "Легкая степень гестоза";
        } else if (result >= 12) {
            description = "Тяжелая степень гестоза";
        } else {
            description = "Средняя степень гестоза";
        }

        setResultQuantity(result, R.plurals.numberOfBalls);
        setDescriptionHtml(description);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.calc_gestoz_scale, container, false);
        setDescriptionHint("Степень гестоза");

        return v;
    }
}
