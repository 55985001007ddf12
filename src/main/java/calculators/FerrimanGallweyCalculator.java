/*
 * Shows the value from getSpinnerSum as a count of points and picks one of three description texts
 * by it. The layout comes from a view binding inflated in createFooterView.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.CalcFerrimanGallweyBinding;
import ru.torlenia.R;

public class FerrimanGallweyCalculator extends BaseCalculatorFragment {

    private CalcFerrimanGallweyBinding binding;

    @Override
    protected void onResultShowing() {
        int result = getSpinnerSum();
        setResultQuantity(result, R.plurals.numberOfBalls);
        showInterpretation(result);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        binding = CalcFerrimanGallweyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    private void showInterpretation(int result) {
        // The bands are below 7, 7 to 14, and 15 or more. For example, a sum of 15 fails both
        // checks and lands on the last text.
        if (result < 7) {
            setDescriptionText(R.string.calc_ferriman_gallwey_interpretation_norm);
        } else if (result < 15) {
            setDescriptionText(R.string.calc_ferriman_gallwey_interpretation_borderline_hair);
        } else {
            setDescriptionText(R.string.calc_ferriman_gallwey_interpretation_hirsutism);
        }
    }
}
