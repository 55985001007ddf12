/*
 * Scores a bleeding-risk scale from the inherited checkBoxes list, leaving out its last entry,
 * plus 2 points for the separate rebleeding box. Scores 0 to 4 each map to their own percentage,
 * and 5 or more share the top figure.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;

public class HemorrhageScaleFragment extends BaseCalculatorFragment {

    private CheckBox rebleedingBox;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int score = 0;
        // With an empty list the bound is −1 and the loop does not run.
        for (int i = 0; i < checkBoxes.size() - 1; i++) { // -1, чтобы пропустить последний флажок
            if (checkBoxes.get(i).isChecked()) {
                score++;
            }
        }

        if(rebleedingBox.isChecked()) {
            score += 2;
        }

        setResultQuantity(score, R.plurals.numberOfBalls);

        // The score only ever increases from 0, so one of the branches below always assigns a
        // value. Example: two boxes plus rebleeding gives 4, which maps to "10.4%".
        String multiplier = "";

        if (score == 0) {
            multiplier = "1.9%";
        } else if (score == 1) {
            multiplier = "2.5%";
        } else if (score == 2) {
            multiplier = "5.3%";
        } else if (score == 3) {
            multiplier = "8.4%";
        } else if (score == 4) {
            multiplier = "10.4%";
        } else if (score >= 5) {
            multiplier = "12.3%";
        }

        setDescriptionHtml("Риск кровотечения: " + multiplier);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_hemorr_scale, parent, false);

        rebleedingBox = view.findViewById(R.id.cb_rebleeding);

        return view;
    }
}
