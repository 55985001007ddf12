/*
 * Computes the MPM II mortality probability. The chosen Mode2 supplies an intercept, a per-year
 * age coefficient, the checkbox labels and one weight per checkbox. newInstance stores the mode in
 * the arguments, and createFooterView reads it back and builds the checkboxes from the mode's
 * label array, so onResultShowing relies on the footer having been created first. The result is
 * the logistic transform of the intercept plus age times agePerYear plus the sum of checked
 * weights. It is shown as a percentage, and the raw logit goes in the description.
 */
package calculators;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.CheckBoxGroup;
import ru.torlenia.views.calculator.CalculatorInputView;

/**
 * Mortality Probability Model II (Lemeshow et al., 1993): вероятность летального исхода по
 * данным при поступлении в ОРИТ (MPM II0) или через 24 часа (MPM II24). Режим передаётся в
 * аргументе "mode".
 */
public class Mpm2Fragment extends BaseCalculatorFragment {

    public enum Mode2 {
        /**
         * Fourteen weights for the admission model.
         */
        MODE_0H(-5.46836, 0.03057, R.array.calc_mpm2_0h_factors, new double[] {
                1.48592, 0.45603, 1.06127, 0.91906, 1.13681, 1.19979, 1.48210, 0.28095,
                0.21338, 0.39653, 0.86533, 0.56995, 0.79105, 1.19098}),
        /**
         * Twelve weights for the 24-hour model.
         */
        MODE_24H(-5.64592, 0.03268, R.array.calc_mpm2_24h_factors, new double[] {
                1.68790, 0.72283, 0.49742, 0.80845, 0.46677, 0.55352, 0.82286, 0.71628,
                1.08745, 0.91314, 1.16109, 0.83404});

        final double constant;
        final double agePerYear;
        final int factorsArray;
        /** One coefficient per item of factorsArray, in its order. */
        final double[] weights;

        Mode2(double constant, double agePerYear, int factorsArray, double[] weights) {
            this.constant = constant;
            this.agePerYear = agePerYear;
            this.factorsArray = factorsArray;
            this.weights = weights;
        }
    }

    private Mode2 mode;
    private CalculatorInputView ageInput;
    private CheckBoxGroup factors;

    public static Mpm2Fragment newInstance(Mode2 mode) {
        Bundle args = new Bundle();
        args.putSerializable("mode", mode);

        Mpm2Fragment fragment = new Mpm2Fragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onResultShowing() {
        // Example for MODE_0H, age 60 and no boxes checked: -5.46836 + 0.03057 × 60 = -3.63416.
        double logit = mode.constant + mode.agePerYear * ageInput.getInputAsDouble()
                + sumCheckedWeights(factors, mode.weights);
        // This maps any logit into 0..1. A logit of -3.63416 gives about 0.0257, which is shown as
        // 2.6.
        double probability = Math.exp(logit) / (1 + Math.exp(logit));
        setResultHtml(getString(R.string.calc_mpm2_result, formatNumber(probability * 100, 1)));
        setDescriptionText(getString(R.string.calc_mpm2_logit, formatNumber(logit, 3)));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_mpm2, container, false);
        // The same mode drives both the checkbox labels built here and the coefficients used later
        // in onResultShowing.
        mode = (Mode2) getArguments().getSerializable("mode");

        ageInput = view.findViewById(R.id.civ_age);
        ageInput.setCalcReference(CalcReferences.AGE_YEARS);
        factors = view.findViewById(R.id.cbg_mpm2_factors);
        // Checkbox order follows the resource array, and that is the order the weights are matched
        // against.
        factors.addCheckBoxes(getResources().getTextArray(mode.factorsArray));

        setResultHint(R.string.calc_mpm2_result_hint);
        // The empty hint leaves the description slot blank until the logit is shown.
        setDescriptionHint("");
        return view;
    }
}
