/*
 * Computes a Caro insulin resistance index from insulin and glucose inputs reached through a view
 * binding. The values are passed to InsulinResistanceModel with the CARO method, and the result is
 * shown as a formatted decimal.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.CaroCalculatorBinding;
import app.core.FormatUtils;

import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.model.InsulinResistanceModel;

/**
 * Индекс инсулинорезистентности Caro.
 */
public class InsulinResistanceFragment extends BaseCalculatorFragment {

    private CaroCalculatorBinding binding;
    private InsulinResistanceModel resistanceModel = new InsulinResistanceModel();

    @Override
    protected void onResultShowing() {
        // Insulin is read as entered, while glucose goes through the first input's unit
        // conversion, whose units and mmol/L choice are set in createFooterView.
        float insulin = binding.secondInput.getInputAsFloat();
        float glucose = binding.firstInput.getConvertedFloat();

        double result = resistanceModel.calculate(InsulinResistanceModel.Method.CARO, insulin, glucose);

        setResultHtml(FormatUtils.formatDecimal(result));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        // The binding is created here, and onResultShowing reads from it afterwards.
        binding = CaroCalculatorBinding.inflate(inflater, container, false);

        binding.firstInput.setUnits(MeasureUnit.getGlukozaUnits(), MeasureUnit.GLUKOZA_MMOL_L);

        return binding.getRoot();
    }
}
