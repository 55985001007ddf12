/*
 * Calculates a child dose from an adult dose by one of two models chosen on a spinner: Clark uses
 * the child's body mass and Young uses the child's age. Choosing a spinner item toggles which of
 * those two inputs is visible and records the model in the algorithm field, which onResultShowing
 * switches on. The result is formatted with two decimals and a mg unit.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.CalcClarkYoungBinding;
import ru.torlenia.R;
import ru.torlenia.models.calc.model.ClarkModel;
import ru.torlenia.models.calc.model.YoungModel;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class ClearanceFragment extends BaseCalculatorFragment {

    enum Algorithm {
        CLARK,
        YOUNG,
        UNDEFINED
    }

    private CalcClarkYoungBinding binding;
    /**
     * Stays UNDEFINED until the spinner listener fires, and in that state onResultShowing leaves
     * childDose at 0.
     */
    private Algorithm algorithm = Algorithm.UNDEFINED;

    private void updateAlgorithm() {
        // Key 0 selects Clark and key 1 selects Young. Any other key changes neither the
        // visibility nor the algorithm.
        switch (binding.csMethod.getSelectedKey()) {
            case 0:
                selectClark();
                break;
            case 1:
                selectYoung();
                break;
        }
    }

    private void selectClark() {
        binding.civChildAge.setVisibility(View.GONE);
        binding.civClarkYoungChildBodyMass.setVisibility(View.VISIBLE);
        algorithm = Algorithm.CLARK;
    }

    private void selectYoung() {
        binding.civChildAge.setVisibility(View.VISIBLE);
        binding.civClarkYoungChildBodyMass.setVisibility(View.GONE);
        algorithm = Algorithm.YOUNG;
    }

    private void onAlgorithmSelected(CalculatorSpinner spinner, int pos) {
        updateAlgorithm();
    }

    @Override
    protected void onResultShowing() {
        // The value of civAdultDose is the first argument of both models. Only the input that
        // matches the current algorithm is read.
        double adultWeight = binding.civAdultDose.getInputAsDouble();
        double childDose = 0;
        switch (algorithm) {
            case CLARK:
                double childWeight = binding.civClarkYoungChildBodyMass.getInputAsDouble();
                childDose = ClarkModel.calculate(adultWeight, childWeight);
                break;
            case YOUNG:
                double age = binding.civChildAge.getInputAsDouble();
                childDose = YoungModel.calculate(adultWeight, age);
                break;
        }
        String result = formatNumber(childDose, 2) + " " + getString(R.string.mg);
        setResultHtml(result);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        binding = CalcClarkYoungBinding.inflate(inflater, container, false);
        binding.csMethod.setSelectionListener((spinner, pos) -> onAlgorithmSelected(spinner, pos));
        return binding.getRoot();
    }
}
