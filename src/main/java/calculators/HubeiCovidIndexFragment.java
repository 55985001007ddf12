/*
 * Collects an integer input, two spinner keys and six check boxes from a view binding and passes
 * them to HubeiCovidIndexModel. The returned index is shown to two decimals inside a formatted
 * result string.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.HubeiCovidIndexBinding;

import ru.torlenia.R;
import ru.torlenia.models.calc.model.HubeiCovidIndexModel;

public class HubeiCovidIndexFragment extends BaseCalculatorFragment {
    private HubeiCovidIndexBinding binding;
    private HubeiCovidIndexModel model = new HubeiCovidIndexModel();

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        // The arguments are positional, so the check boxes are passed in the order the model's
        // parameters expect, not in their numbering. The first spinner contributes only whether
        // its key is 0.
        double index = model.calculate(
                binding.inputView.getInputAsInt(),
                binding.firstSpinner.getSelectedKey() == 0,
                binding.secondSpinner.getSelectedKey(),
                binding.sixthCheckBox.isChecked(),
                binding.fifthCheckBox.isChecked(),
                binding.secondCheckBox.isChecked(),
                binding.thirdCheckBox.isChecked(),
                binding.firstCheckBox.isChecked(),
                binding.fourthCheckBox.isChecked()
        );

        setResultHtml(getString(R.string.calc_hubei_covid_index_result_text_format, formatNumber(index, 2)));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        binding = HubeiCovidIndexBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }
}
