/*
 * Counts the ticked checkboxes as the score, shows it in points and maps it to a bleeding-risk
 * figure taken from a seven-entry table.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;

/**
 * Шкала HAS-BLED
 */

public class HasBledCalculator extends BaseCalculatorFragment {

    /**
     * Entries 0..5 match scores 0..5; entry 6 covers every score above 5.
     */
    private final String[] bleedingRisks = new String[] {"0.9%", "3.4%", "4.1%", "5.8%", "8.9%", "9.1%", "> 9%"};

    @Override
    protected void onResultShowing() {

        int sum = 0;

        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {
                sum++;
            }
        }

        setResultQuantity(sum, R.plurals.numberOfBalls);

        String bleedingRisk;
        String description;

        // Example: three ticked boxes give "5.8%", while seven give "> 9%"; both branches build
        // the same sentence.
        if (sum > 5) {
            bleedingRisk = bleedingRisks[6];
            description = "Риск кровотечения у пациентов, принимающих варфарин: " + bleedingRisk;
        } else {
            bleedingRisk = bleedingRisks[sum];
            description = "Риск кровотечения у пациентов, принимающих варфарин: " + bleedingRisk;
        }

        setDescriptionHtml(description);

    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.calc_hasbled, container, false);
    }

}
