/*
 * Scores a risk scale from age and checkboxes. Age above 75 gives 2 points and age 65 to 75 gives
 * 1 point. Every CheckBox found in the inflated layout adds 1 point. A total below 3 shows the
 * low-risk text and anything else shows the high-risk text. The checkboxes are gathered once in
 * createFooterView by walking the view tree, and onResultShowing reads that list.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import app.databinding.CalcEsrsBinding;
import ru.torlenia.R;
import ru.torlenia.views.ViewTreeWalker;

public class EsrsFragment extends BaseCalculatorFragment {

    private CalcEsrsBinding binding;
    private List<CheckBox> collectedCheckBoxes;

    @Override
    protected void onResultShowing() {
        int score = 0;
        double age = binding.calculatorInput.getInputAsDouble();

        // Boundary cases: age 75 scores 1 and 75.5 scores 2; age 64.9 scores 0.
        if (age > 75) {
            score = 2;
        } else if (age >= 65) {
            score = 1;
        }

        // Every CheckBox in the layout counts 1 point, so adding one to the layout changes the
        // scale.
        for (CheckBox checkBox : collectedCheckBoxes) {
            score += checkBox.isChecked() ? 1 : 0;
        }

        setResultQuantity(score, R.plurals.numberOfBalls);

        // Example: age 70 (1 point) plus two checked boxes gives 3, which selects high risk.
        if (score < 3) {
            setDescriptionText(R.string.calc_esrs_interpretation_low_risk);
        } else {
            setDescriptionText(R.string.calc_esrs_interpretation_high_risk);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        binding = CalcEsrsBinding.inflate(inflater, parent, false);

        // A fresh list each time the footer is built keeps boxes from a previous inflation from
        // being counted twice.
        collectedCheckBoxes = new ArrayList<>();

        // The walker is created with collectCheckBoxes as its callback and run from the binding
        // root.
        ViewTreeWalker walker = ViewTreeWalker.create(this::collectCheckBoxes);
        walker.walk(binding.getRoot());

        return binding.getRoot();
    }

    private void collectCheckBoxes(View v) {
        if (v instanceof CheckBox) {
            collectedCheckBoxes.add((CheckBox) v);
        }
    }
}
