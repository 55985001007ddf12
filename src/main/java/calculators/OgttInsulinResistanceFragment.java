/*
 * Computes an insulin resistance index by loading four values from the binding into a shared model
 * and formatting the value it calculates. Glucose fields offer several units and are read with
 * getConvertedFloat, while insulin fields are read as entered. A picker button on the mean glucose
 * field returns an OGTTResult whose averages prefill the two mean fields.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.FormatUtils;
import app.databinding.MatsudaIrBinding;

import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.OGTTResult;
import ru.torlenia.models.calc.model.MatsudaInsulinResistanceModel;

/**
 * Индекс инсулинорезистентности на основе пероральной нагрузки глюкозой Matsuda (ISI-OGTT)
 */
public class OgttInsulinResistanceFragment extends BaseCalculatorFragment {

    /**
     * One model instance is reused, and each calculation overwrites all four of its inputs before
     * calculate runs.
     */
    private MatsudaInsulinResistanceModel matsudaModel = new MatsudaInsulinResistanceModel();
    private MatsudaIrBinding binding;

    /**
     * Receives the picker's result; the cast requires it to be an OGTTResult.
     */
    private void showOgttResult(Object calc) {
        OGTTResult result = (OGTTResult) calc;
        // Only the averages the result reports are written, so any other field keeps what the user
        // typed.
        if (result.isHasAvgInsulin()) {
            binding.meanFastingInsulin.setInputText(String.valueOf(result.getAvgInsulin()));
        }
        if (result.isHasAvgGlucose()) {
            // The average glucose is converted from mmol/L into the unit the field currently
            // shows, so the text matches its unit.
            float mgValue = MeasureUnit.GLUKOZA_MMOL_L.getValueInAnotherUnit(result.getAvgGlucoseMmol(), binding.meanFastingGlucose.getSelectedUnit());
            binding.meanFastingGlucose.setInputText(String.valueOf(mgValue));
        }
    }

    @Override
    protected void onResultShowing() {
        matsudaModel.setMeanOGTTInsulin(binding.meanFastingInsulin.getInputAsFloat());
        matsudaModel.setMeanOGTTGlucoseMgDl(binding.meanFastingGlucose.getConvertedFloat());
        matsudaModel.setFastingInsulin(binding.fastingInsulin.getInputAsFloat());
        matsudaModel.setFastinfGlucoseMgDl(binding.fastingGlucose.getConvertedFloat());

        setResultHtml(FormatUtils.formatDecimal(matsudaModel.calculate()));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        binding = MatsudaIrBinding.inflate(inflater, parent, false);

        // Both glucose fields get the glucose unit list with mg/dL preselected.
        binding.fastingGlucose.setUnits(MeasureUnit.getGlukozaUnits(), MeasureUnit.GLUKOZA_MG_DL);
        binding.meanFastingGlucose.setUnits(MeasureUnit.getGlukozaUnits(), MeasureUnit.GLUKOZA_MG_DL);

        // The picker passes its result to showOgttResult.
        addPickerButton(binding.meanFastingGlucose, 224, (calc) -> showOgttResult(calc));

        return binding.getRoot();
    }
}
