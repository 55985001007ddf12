/*
 * Sums weighted risk points for the checked boxes and maps the total to one of three prophylaxis
 * texts. The checkbox list comes from the base class, and pointWeights and the label array are
 * both applied by list position, so the box at index i is labelled from texts[i] and earns
 * pointWeights[i].
 */
package calculators;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;

public class VteoRiskFragment extends BaseCalculatorFragment {

    /**
     * Holds 21 weights; there must be at least as many entries as checkboxes, and the label array
     * must also be at least that long.
     */
    private final int[] pointWeights = new int[]{3, 3, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 3};

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int score = 0;
        for (int i = 0; i < checkBoxes.size(); i++) {
            CheckBox checkBox = checkBoxes.get(i);
            if (checkBox.isChecked()) {
                score += pointWeights[i];
            }
        }

        setResultQuantity(score, R.plurals.numberOfBalls);

        String desc;
        // Bands are 0–1, exactly 2, and 3 or more; checking the boxes at positions 3 and 4 (one
        // point each) gives 2 and the middle text.
        if (score <= 1) {
            desc = "Эластичная компрессия нижних конечностеи\u0306";
        } else if (score == 2) {
            desc = "Перемежающаяся пневматическая компрессия нижних конечностеи\u0306, НМГ в течение 6—7 днеи\u0306 после родов";
        } else {
            desc = "Перемежающаяся пневматическая компрессия нижних конечностеи\u0306, НМГ в течение 6 нед после родов";
        }

        setDescriptionHtml(desc);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.calc_vteo_risk, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String[] texts = getResources().getStringArray(R.array.calc_vteo_risk_checkboxes);
        int i = 0;
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setText(texts[i]);
            i++;
        }
    }
}
