/*
 * Sums weighted check boxes and an exudate choice into an index, then shows a severity level. When
 * the estimate is not negative, it also shows a lethality estimate taken from a quadratic in that
 * total.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class MpiCalculator extends BaseCalculatorFragment {

    private CalculatorRadioDialog exudateDialog;

    /**
     * Points per inherited check box by position, so the loop below requires no more than seven
     * boxes.
     */
    private int[] points = {5, 5, 7, 4, 4, 4, 6};
    private String[] exudateTypes = {"прозрачный", "мутно-гнилостный", "калово-гнилостный"};
    private String[] severityLevels = {"I степень", "II степень", "III степень"};

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int balls = 0;
        for (int i=0; i<checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                balls += points[i];
            }
        }
        // Exudate key 0, 1 or 2 adds 0, 6 or 12 points.
        balls += exudateDialog.getSelectedKey() * 6;

        setResultQuantity(balls, R.plurals.numberOfBalls);
        // The formula is negative for totals up to 10 and turns positive at 11, where 0.065·121 −
        // 4.18 − 2.97 ≈ 0.72. The highest total, 35 from all boxes plus 12, gives about 122.8,
        // which is capped to 100.
        double lethality = 0.065 * balls * balls - 0.38 * balls - 2.97;
        if (lethality > 100) lethality = 100;
        // A negative estimate hides the lethality line entirely. String.format uses the default
        // locale, so the decimal separator follows the device settings.
        String lethalityText = (lethality >= 0) ? ("\nЛетальность (по формуле Billing): " + String.format("%.1f", lethality) + "%") : "";

        String description;
        // The severity bands are below 21, 21 to 29, and 30 or more.
        if (balls < 21) {
            description = severityLevels[0] + lethalityText;
        } else if (balls <= 29) {
            description = severityLevels[1] + lethalityText;
        } else {
            description = severityLevels[2] + lethalityText;
        }
        setDescriptionHtml(description);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_mpi, container, false);
        setResultHint("Значение индекса");
        setDescriptionHint("Тяжесть перитонита\nЛетальность");
        exudateDialog = view.findViewById(R.id.exudate);
        exudateDialog.setOptions(exudateTypes);
        return view;
    }
}
