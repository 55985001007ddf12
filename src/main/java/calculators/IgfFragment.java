/*
 * Shows the title of a range state for an entered value, chosen by IGFModel from either the age in
 * years or the age-type position. createFooterView inflates a view binding and hooks the age-type
 * dialog so the years field is visible only for position 3. onResultShowing treats that same
 * position as the years-based case.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.IgfCalcBinding;
import ru.torlenia.models.calc.model.IGFModel;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class IgfFragment extends BaseCalculatorFragment {

    private IgfCalcBinding binding;

    /**
     * One model instance is kept for the fragment's life and reused for every result.
     */
    private IGFModel igfModel = new IGFModel();

    @Override
    protected void onResultShowing() {
        // Position 3 truncates the years input to an int and calls getInRangeStateFor. Any other
        // key is passed as-is to getInRangeStateByDaysPosition. Either result yields a string
        // resource id through getTitleId.
        setResultHtml(getString((binding.ageType.getSelectedKey() == 3
                ? igfModel.getInRangeStateFor((int) binding.ageYears.getInputAsFloat(), binding.ifr.getInputAsFloat())
                : igfModel.getInRangeStateByDaysPosition(
                        binding.ageType.getSelectedKey(),
                        binding.ifr.getInputAsFloat()
                )).getTitleId()));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        binding = IgfCalcBinding.inflate(inflater, parent, false);

        binding.ageType.setListener(this::setDaysFieldVisibility);

        return binding.getRoot();
    }

    // Only the option at position 3 needs the age in years
    private void setDaysFieldVisibility(CalculatorRadioDialog view, int position) {
        if (position == 3) {
            binding.ageYears.setVisibility(View.VISIBLE);
        } else {
            binding.ageYears.setVisibility(View.GONE);
        }
    }
}
