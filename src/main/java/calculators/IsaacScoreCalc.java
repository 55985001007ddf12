/*
 * Counts one point for each checked inherited checkbox, adds one for age option 0, and subtracts
 * one for age option 2. It then shows the total with a percentage band and an advice line. The
 * base onResultShowing runs first, and ageDialog is bound in createFooterView.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class IsaacScoreCalc extends BaseCalculatorFragment {

    private CalculatorRadioDialog ageDialog;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int res = 0;

        for (CheckBox checkBox : super.checkBoxes) {
            if (checkBox.isChecked()) {
                res++;
            }
        }

        // Any other age key leaves the total unchanged, so it ranges from -1 up to the checkbox
        // count plus one.
        if (ageDialog.getSelectedKey() == 0) res++;
        else if (ageDialog.getSelectedKey() == 2) res--;

        setResultQuantity(res, R.plurals.numberOfBalls);

        String firstLine;

        // Totals of 0 or below share the lowest band, and 4 or more share the highest; for
        // example, 2 gives 11-17%.
        if (res <= 0) {
            firstLine = "Риск БГСА инфекции " + "1-2";
        } else if (res == 1) {
            firstLine = "Риск БГСА инфекции " + "5-10";
        } else if (res == 2 ) {
            firstLine = "Риск БГСА инфекции " + "11-17";
        } else if (res == 3) {
            firstLine = "Риск БГСА инфекции " + "28-35";
        } else {
            firstLine = "Риск БГСА инфекции " + "51-53";
        }

        firstLine += "%";

        String secondLine;

        // The advice bands are coarser than the percentage bands: at most 1, then 2–3, then 4 or
        // more.
        if (res <= 1) {
            secondLine = "Нет необходимости в дальнейшем обследовании и лечении";
        } else if (res <= 3) {
            secondLine = "Бактериологическое исследование мазка, АМТ при положительном результате";
        } else {
            secondLine = "Эмпирическое лечение (при высокой лихорадке, плохом общем состоянии и недавнем начале) или микробиологическая диагностика";
        }

        setDescriptionHtml(firstLine + "\n" + secondLine);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.calc_mc_isaac_score, container, false);
        ageDialog = root.findViewById(R.id.age);
        return root;
    }
}
