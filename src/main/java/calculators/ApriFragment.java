/*
 * Computes a score from three positive-value inputs through ApriModel, shows it rounded to two
 * decimals and picks one of three interpretation strings by its band. The second input is
 * prefilled with 40 both when the footer is built and after a clear. createFooterView assigns
 * binding, so it must run before onResultShowing or clearInputs.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.CalcApriBinding;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.models.calc.model.ApriModel;

public class ApriFragment extends BaseCalculatorFragment {

    private CalcApriBinding binding;
    private final ApriModel model = new ApriModel();

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        final double result = model.calculate(binding.inputFirst.getConvertedFloat(), binding.inputSecond.getConvertedFloat(),
                binding.inputThird.getConvertedFloat());
        setResultHtml(formatNumber(result, 2));

        final String[] array = getStringArray2(R.array.calc_apri_interpretations);

        // Bands: below 0.5 uses array[0], 0.5 through 1.5 inclusive uses array[1], and above 1.5
        // uses array[2]. For example, 1.5 gives array[1] and 1.6 gives array[2].
        if (result < 0.5) {
            setDescriptionHtml(array[0]);
        } else if (result <= 1.5) {
            setDescriptionHtml(array[1]);
        } else {
            setDescriptionHtml(array[2]);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        binding = CalcApriBinding.inflate(inflater, container, false);

        binding.inputFirst.setCalcReference(CalcReferences.POSITIVE_VALUE);
        binding.inputSecond.setCalcReference(CalcReferences.POSITIVE_VALUE);
        binding.inputSecond.setInputText(String.valueOf(40));
        binding.inputThird.setCalcReference(CalcReferences.POSITIVE_VALUE);

        return binding.getRoot();
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();

        binding.inputSecond.setInputText(String.valueOf(40));
    }
}
