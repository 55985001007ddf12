/*
 * Adds the scores of two groups and two spinners held by a view binding, then shows the total with
 * a plural points label and an interpretation band. The binding is created in createFooterView and
 * must exist before onResultShowing reads it.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.NssCalculatorBinding;

import ru.torlenia.R;

/**
 * Шкала NSS
 */
public class NssScoreFragment extends BaseCalculatorFragment {

    private NssCalculatorBinding binding;

    /**
     * Below 3 the description is emptied, 3 to 4 shows the mild text, 5 to 6 the moderate text,
     * and 7 or more the severe text.
     */
    private void showInterpretation(int resultScore) {
        if (resultScore < 3) {
            setDescriptionHtml("");
        } else if (resultScore <= 4) {
            setDescriptionText(R.string.calc_nss_interpretation_mild);
        } else if (resultScore <= 6) {
            setDescriptionText(R.string.calc_nss_interpretation_moderate);
        } else {
            setDescriptionText(R.string.calc_nss_interpretation_severe);
        }
    }

    @Override
    protected void onResultShowing() {
        int resultScore = 0;

        // Both group totals and both spinner scores go into one sum, so a score of 2 from each of
        // the four gives 8, which falls in the severe band.
        resultScore += binding.signGroup.getTotalScore() + binding.localizationGroup.getTotalScore();
        resultScore += binding.symptomsAppearanceTimeSpinner.getScore() + binding.symptomsReductionSpinner.getScore();

        setResultQuantity(resultScore, R.plurals.numberOfBalls);

        showInterpretation(resultScore);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        binding = NssCalculatorBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }
}
