/*
 * Scores the mental-status examination by adding the selected key of every radio dialog in the
 * inherited radioDialogs collection. It then maps the total to one of four stages. The layout
 * supplies the dialogs, so no fields are bound here.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * Шкала оценки ментального статуса.
 */
public class MmseScale extends BaseCalculatorFragment {
    private final String[] stages = new String[]{"Норма", "Легкая деменция", "Умеренная деменция", "Тяжелая деменция"};

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.calc_mmse_scale, container, false);
    }

    @Override
    protected void onResultShowing() {
        super.onResultShowing();
        int result = 0;
        String interpretation;
        for (CalculatorRadioDialog dialog: radioDialogs) {
            // The selected key itself counts as the points for that item. Each dialog's keys must
            // therefore equal its scores.
            result += dialog.getSelectedKey();
        }
        setResultQuantity(result, R.plurals.numberOfBalls);
        // The bands are above 24 for normal, 21–24 for mild, 10–20 for moderate and below 10 for
        // severe. For example, 22 gives stages[1].
        if (result > 24) {
            interpretation = stages[0];
        } else if (result >= 21) {
            interpretation = stages[1];
        } else if (result >= 10) {
            interpretation = stages[2];
        } else {
            interpretation = stages[3];
        }
        setDescriptionHtml(interpretation);
    }
}
