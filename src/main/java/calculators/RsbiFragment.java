/*
 * Computes a value with RsbiModel from two inputs bound through a generated view binding. It shows
 * the value with two decimals and the result unit string, then picks one of two interpretations
 * using a threshold of 105. createFooterView creates the binding and must run before
 * onResultShowing.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.RsbiCalculatorBinding;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.models.calc.model.RsbiModel;

public class RsbiFragment extends BaseCalculatorFragment {
    private RsbiCalculatorBinding binding;
    private final RsbiModel rsbiModel = new RsbiModel();

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        // The second input's converted value goes through a millilitre-to-litre conversion before
        // it reaches the model; the first input goes in unchanged.
        final float result = rsbiModel.calculate(binding.firstInput.getConvertedFloat(), MeasureUnit.MILLILITRES.getValueInAnotherUnit(binding.secondInput.getConvertedFloat(), MeasureUnit.LITRES));
        setResultHtml(formatNumber(result, 2) + " " + getString(R.string.calc_rsbi_result_unit));

        String[] interpretations = getStringArray2(R.array.calc_rsbi_interpretations);
        // Results of exactly 105 or above select the second interpretation.
        if (result < 105) {
            setDescriptionHtml(interpretations[0]);
        } else {
            setDescriptionHtml(interpretations[1]);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        binding = RsbiCalculatorBinding.inflate(inflater, container, false);
        // Both inputs share the positive-value reference.
        binding.firstInput.setCalcReference(CalcReferences.POSITIVE_VALUE);
        binding.secondInput.setCalcReference(CalcReferences.POSITIVE_VALUE);
        return binding.getRoot();
    }
}
