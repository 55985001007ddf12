/*
 * Shows a point total and one of two interpretation texts. The total comes from getSpinnerSum
 * rather than from fields of the binding, and createFooterView only inflates that binding.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.CalcEckardtBinding;
import ru.torlenia.R;

public class EckardtScoreCalculator extends BaseCalculatorFragment {

    private CalcEckardtBinding eckardtBinding;

    @Override
    protected void onResultShowing() {
        int score = getSpinnerSum();

        setResultQuantity(score, R.plurals.numberOfBalls);
        showInterpretation(score);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        eckardtBinding = CalcEckardtBinding.inflate(inflater, parent, false);
        return eckardtBinding.getRoot();
    }

    private void showInterpretation(int score) {
        // Scores from 0 to 3 select the remission text, and 4 or more select the pneumatic
        // dilatation inefficiency text.
        if (score < 4) {
            setDescriptionText(R.string.calc_eckardt_interpretation_remission);
        } else {
            setDescriptionText(R.string.calc_eckardt_interpretation_pneumatic_dilatation_inefficiency);
        }
    }
}
