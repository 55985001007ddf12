/*
 * Reads fasting insulin and glucose, passes them to the insulin resistance model with the HOMA-IR
 * method, and shows the result as a formatted decimal. The binding is created in createFooterView
 * and is the only link to the inputs, so onResultShowing relies on that having run first.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.FormatUtils;
import app.databinding.CalcHomaIrBinding;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.model.InsulinResistanceModel;

public class HomaIrFragment extends BaseCalculatorFragment {

    private CalcHomaIrBinding binding;
    private InsulinResistanceModel model = new InsulinResistanceModel();

    @Override
    protected void onResultShowing() {
        float insulin = binding.fastingInsulin.getInputAsFloat();
        // Glucose goes through the input's unit conversion, while insulin is taken exactly as
        // typed.
        float glucose = binding.fastingGlucose.getConvertedFloat();
        double result = model.calculate(InsulinResistanceModel.Method.HOMA_IR, insulin, glucose);
        setResultHtml(FormatUtils.formatDecimal(result));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        binding = CalcHomaIrBinding.inflate(inflater, container, false);
        binding.fastingGlucose.setUnits(MeasureUnit.getGlukozaUnits(), MeasureUnit.GLUKOZA_MMOL_L);
        return binding.getRoot();
    }
}
