/*
 * Adds fixed points for each checked box and for the heart-rate option, then maps the total to one
 * of three risk texts. createFooterView gives the heart-rate dialog its three labels, and its key
 * 0, 1 or 2 adds 0, 3 or 5 points.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class GenevaCalculator extends BaseCalculatorFragment {

    private CalculatorRadioDialog chssDialog;

    private String[] heartRateOptions = {"менее 75 уд/мин ", "75 — 94 уд/мин", "95 и более уд/мин"};
    private String[] riskOptions = {"низкая вероятность ТЭЛА", "средняя вероятность ТЭЛА", "высокая вероятность ТЭЛА"};
    /**
     * Points per box, matched by position in the inherited checkBoxes list. The loop indexes this
     * array by box position, so the list must hold no more than seven boxes.
     */
    private int[] points = {1, 3, 2, 2, 3, 2, 4};

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int balls = 0;
        for (int i=0; i<checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                balls += points[i];
            }
        }
        if (chssDialog.getSelectedKey() == 1) {
            balls += 3;
        } else if (chssDialog.getSelectedKey() == 2) {
            balls += 5;
        }

        setResultQuantity(balls, R.plurals.numberOfBalls);
        String description;
        // The bands are up to 3, 4 to 10, and above 10. Example: the first and third boxes checked
        // (1 + 2) with heart-rate key 2 (+5) gives 8, which selects the middle text.
        if (balls <= 3) {
            description = riskOptions[0];
        } else if (balls <= 10) {
            description = riskOptions[1];
        } else {
            description = riskOptions[2];
        }
        setDescriptionHtml(description);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_geneva, container, false);
        setDescriptionHint("Риск ТЭЛА");
        chssDialog = view.findViewById(R.id.chss);
        chssDialog.setOptions(heartRateOptions);
        return view;
    }
}
