/*
 * Computes transferrin saturation as a percentage from two positive inputs and picks one of three
 * interpretation texts. The model does the arithmetic, and this fragment formats the result to two
 * decimals and chooses the description by threshold.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.CalcTransferrinSaturationBinding;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.models.calc.model.TransferrinSaturationModel;

public class TransferrinSaturationCalcFragment extends BaseCalculatorFragment {

    private final TransferrinSaturationModel model = new TransferrinSaturationModel();
    private CalcTransferrinSaturationBinding binding;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();
        float iron = binding.inputFirst.getConvertedFloat();
        float transferrin = binding.inputSecond.getConvertedFloat();
        float result = model.calculate(iron, transferrin);
        // For example, a model result of 27.456 is shown as the rounded two-decimal value followed
        // by "%".
        final String res = formatNumber(result, 2) + "%";
        setResultHtml(res);

        // The string array must hold at least three entries, one for each band below.
        String[] arr = getStringArray2(R.array.calc_transferrin_saturation_interpretations);

        // Below 15 takes entry 0, 15 up to and including 45 takes entry 1, and above 45 takes
        // entry 2, so exactly 45 still counts as the middle band.
        if (result < 15) {
            setDescriptionHtml(arr[0]);
        } else if (result <= 45) {
            setDescriptionHtml(arr[1]);
        } else {
            setDescriptionHtml(arr[2]);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        binding = CalcTransferrinSaturationBinding.inflate(inflater, parent, false);
        // Both inputs use the positive-value reference, which keeps zero and negative values out
        // of the calculation.
        binding.inputFirst.setCalcReference(CalcReferences.POSITIVE_VALUE);
        binding.inputSecond.setCalcReference(CalcReferences.POSITIVE_VALUE);
        return binding.getRoot();
    }
}
