/*
 * Sums weighted points for the checked items of a checkbox group and maps the total to a
 * relaparotomy rate shown as the description.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.CheckBoxGroup;

public class PusajoFragment extends BaseCalculatorFragment {

    private CheckBoxGroup checkBoxGroup;

    /**
     * Points per checkbox, matched by position: item i scores itemPoints[i], so the group must
     * hold at most eight items.
     */
    private final int[] itemPoints = {3, 2, 2, 4, 5, 8, 2, 6};

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int score = 0;

        for (int i = 0; i < checkBoxGroup.getCount(); i++) {
            if (checkBoxGroup.isItemChecked(i)) {
                score += itemPoints[i];
            }
        }

        setResultQuantity(score, R.plurals.numberOfBalls);

        String deathProbability;
        // Up to 10 gives 8.7, 11–12 gives 40, 13–14 gives 90, 15 or more gives 100; e.g. items 0
        // and 5 checked give 3 + 8 = 11, so 40 %.
        if (score <= 10) {
            deathProbability = "8.7";
        } else if (score <= 12) {
            deathProbability = "40";
        } else if (score <= 14) {
            deathProbability = "90";
        } else {
            deathProbability = "100";
        }
        setDescriptionHtml("Частота релапаротомий " + deathProbability + " %");
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View result = inflater.inflate(R.layout.calc_pusajo, container, false);

        setResultHint("ПИР (баллы)");
        setDescriptionHint("Частота релапаротомий");

        checkBoxGroup = result.findViewById(R.id.layout_checkboxes);

        return result;
    }
}
