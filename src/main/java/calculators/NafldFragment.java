/*
 * Computes a fatty liver score from age, BMI, the ifg checkbox, AST, ALT, platelet count and
 * albumin through the model, then picks one of three texts from the result. createFooterView must
 * run first: it creates the binding, assigns units to the albumin and platelet inputs, and
 * attaches a picker to the BMI input.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.CalcNafldBinding;
import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.model.NafldModel;

public class NafldFragment extends BaseCalculatorFragment {

    private CalcNafldBinding binding;
    private NafldModel model = new NafldModel();

    private void setupUnits() {
        binding.albuminInput.setUnits(MeasureUnit.getDefaultGramsUnits(), MeasureUnit.G_DL);
        binding.plateletCountInput.setUnits(MeasureUnit.getWbcUnits(), MeasureUnit.WBC_CELLS_10_9);
    }

    private void onFloatInputChanged(Object value) {
        // The BMI picker delivers a Double. It is written back into BMI with two decimals.
        binding.bmiInput.setInputText(formatNumber(((Number) value).doubleValue(), 2));
    }

    private void showIfgInterpretation(double result) {
        // Bands: below -1.455 gives the first text, -1.455 up to 0.675 inclusive gives the second,
        // and above 0.675 gives the third, so a result of 0.0 lands in the second.
        if (result < -1.455) {
            setDescriptionText(R.string.calc_nafld_ifg_interpretation_1);
        } else if (result <= 0.675) {
            setDescriptionText(R.string.calc_nafld_ifg_interpretation_2);
        } else {
            setDescriptionText(R.string.calc_nafld_ifg_interpretation_3);
        }
    }

    @Override
    protected void onResultShowing() {
        double age = binding.ageInput.getInputAsDouble();
        double bmi = binding.bmiInput.getInputAsDouble();
        // The checkbox enters the model as 1.0 when checked and 0.0 otherwise.
        double ifg = binding.ifgCheckBox.isChecked() ? 1.0 : 0.0;
        double ast = binding.astInput.getInputAsDouble();
        double alt = binding.altInput.getInputAsDouble();
        // Only platelet count and albumin pass through unit conversion; the other values are used
        // exactly as typed.
        double plateletCount = binding.plateletCountInput.getConvertedDouble();
        double albumin = binding.albuminInput.getConvertedDouble();

        double result = model.calculate(age, bmi, ifg, ast, alt, plateletCount, albumin);
        setResultHtml(formatNumber(result, 2));
        showIfgInterpretation(result);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        binding = CalcNafldBinding.inflate(inflater, container, false);
        setupUnits();
        addPickerButton(binding.bmiInput, 1, v -> onFloatInputChanged(v));
        return binding.getRoot();
    }
}
