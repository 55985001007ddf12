/*
 * Counts the checked boxes among the inherited checkBoxes and shows the count as the result. The
 * count is mapped to a risk category, a complication risk, a cardiac death risk and a colour for
 * the description. The layout inflated in createFooterView supplies the checkboxes.
 */
package calculators;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;

/**
 * The Revised Cardiac Risk Index (индекс Ли)
 */
public class LeeIndexFragment extends BaseCalculatorFragment {

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int count = 0;
        for (int i = 0; i < checkBoxes.size(); ++i) {
            if (checkBoxes.get(i).isChecked()) {
                ++count;
            }
        }

        String riskCategory;
        String riskOfDevelopment;
        String riskOfMortality;
        int color;

        // Counts 0, 1 and 2 each have their own branch, and any count of 3 or more falls to the
        // high-risk branch; counts 1 and 2 share the same colour.
        if (count == 0) {
            color = Color.parseColor("#2FC441");
            riskCategory = "Категория риска: I. Очень низкий";
            riskOfDevelopment = "Риск развития осложнений: 0,4%";
            riskOfMortality = "Риск сердечной смерти: 0,3%";
        } else if (count == 1) {
            color = Color.parseColor("#FF9D00");
            riskCategory = "Категория риска: II. Низкий";
            riskOfDevelopment = "Риск развития осложнений: 0,9%";
            riskOfMortality = "Риск сердечной смерти: 0,7";
        } else if (count == 2) {
            color = Color.parseColor("#FF9D00");
            riskCategory = "Категория риска: III. Промежуточный";
            riskOfDevelopment = "Риск развития осложнений: 6,6%";
            riskOfMortality = "Риск сердечной смерти: 1,7%";
        } else {
            color = Color.parseColor("#FF4D00");
            riskCategory = "Категория риска: IV. Высокий";
            riskOfDevelopment = "Риск развития осложнений: 11%";
            riskOfMortality = "Риск сердечной смерти: 3,6%";
        }

        // Concatenating with "" turns the int count into text; for example, 2 becomes "2".
        setResultHtml(count + "");
        // The three lines follow the same order as the hint set in createFooterView.
        setDescriptionHtml(riskCategory + "\n" + riskOfDevelopment + "\n" + riskOfMortality);
        setDescriptionColor(color);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.calc_lee, container, false);

        setDescriptionHint("Категория риска\nРиск развития осложнений\nРиск сердечной смерти");

        return v;
    }


}
