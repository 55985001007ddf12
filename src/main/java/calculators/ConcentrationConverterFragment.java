/*
 * Converts an entered concentration into a molar value by multiplying it by a factor chosen
 * through a radio dialog, then shows the product with up to three decimals and a unit suffix. The
 * dialog listener only changes the input's unit label. The conversion itself happens in
 * onResultShowing, which uses the dialog's selected key as an index into the factor table and also
 * picks the suffix from that key.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class ConcentrationConverterFragment extends BaseCalculatorFragment {

    /**
     * Indexed by the drug dialog's selected key, so keys must stay within 0 to 11.
     */
    private final double[] conversionFactors = new double[]{17.094017, 0.250, 0.02586, 88.4, 0.217, 0.0555, 0.0006206, 0.111, 0.411, 0.323, 0.0347, 0.0113};
    private CalculatorRadioDialog drugDialog;
    private CalculatorInputView quantityInput;

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View footerView = inflater.inflate(R.layout.calc_units_conversion_mg_dl, parent, false);
        setDescriptionVisible(false);

        drugDialog = footerView.findViewById(R.id.drug);
        // Relabels the quantity input each time the selection changes.
        drugDialog.setListener((calc, pos) -> onDrugChanged(calc, pos));
        quantityInput = footerView.findViewById(R.id.quantity);
        quantityInput.setUnitLabel(getString(R.string.measure_unit_mg_dL));

        return footerView;
    }

    private void onDrugChanged(CalculatorRadioDialog radioDialog, int position) {
        // Position 10 uses the unit_ng_dl label, and every other position uses the mg/dL label.
        if (position == 10) {
            quantityInput.setUnitLabel(getString(R.string.unit_ng_dl));
        } else {
            quantityInput.setUnitLabel(getString(R.string.measure_unit_mg_dL));
        }
    }

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        double inputValue = quantityInput.getInputAsFloat();
        // At most three fraction digits, with trailing zeros dropped: 10 × 0.02586 = 0.2586 shows
        // as 0.259, and 4 × 0.250 = 1 shows as 1.
        DecimalFormat format = new DecimalFormat("#.###");

        int key = drugDialog.getSelectedKey();
        String result = format.format(inputValue * conversionFactors[key]);
        String html;

        // Keys 0 and 3 get the micromolar suffix, key 10 the nanomolar one, and all other keys the
        // millimolar one.
        if (key == 0 || key == 3) {
            html = result + " мкмоль/л";
        } else if (key == 10) {
            html = result + " нмоль/л";
        } else {
            html = result + " ммоль/л";
        }

        setResultHtml(html);
    }
}
