/*
 * Shows a QUICKI value computed by InsulinResistanceModel from two inputs of the
 * QuickiCalculatorBinding layout. The model is created with the fragment and the binding in
 * createFooterView, and onResultShowing needs both.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.FormatUtils;
import app.databinding.QuickiCalculatorBinding;

import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.model.InsulinResistanceModel;

public class QuickiFragment extends BaseCalculatorFragment {

    private InsulinResistanceModel insulinModel;
    private QuickiCalculatorBinding glucoseBinding;

    public QuickiFragment() {
        insulinModel = new InsulinResistanceModel();
    }

    @Override
    protected void onResultShowing() {
        // Argument order matters: secondInput is passed as entered, then firstInput, the glucose
        // field, through getConvertedFloat with mg/dL as its preselected unit.
        setResultHtml(FormatUtils.formatDecimal(insulinModel.calculate(InsulinResistanceModel.Method.QUICKI,
                glucoseBinding.secondInput.getInputAsFloat(), glucoseBinding.firstInput.getConvertedFloat())));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        glucoseBinding = QuickiCalculatorBinding.inflate(inflater, container, false);
        glucoseBinding.firstInput.setUnits(MeasureUnit.getGlukozaUnits(), MeasureUnit.GLUKOZA_MG_DL);

        return glucoseBinding.getRoot();
    }
}
