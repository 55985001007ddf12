/*
 * Converts a dose of one drug into an equivalent dose of another using per-drug equivalent doses,
 * then compares dosing intervals to suggest a change in how often the drug is given. The selected
 * keys of both radio dialogs index dosages and dosingIntervals, which need one entry per option in
 * the same order. Key 6 is handled separately: when exactly one side is key 6, a range is computed
 * with 0.6 and 0.75 in place of its table dose. The dose input's title follows the source choice
 * through a listener and returns to a generic title on creation and on clear.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class SteroidConversionFragment extends BaseCalculatorFragment {
    private CalculatorInputView dosageInput;
    private CalculatorRadioDialog convertingFrom;
    private CalculatorRadioDialog convertingTo;
    /**
     * Holds equivalent doses. Converting from a to b is dose / dosages[a] × dosages[b]; for
     * example, 20 with keys 0→2 gives 20 / 25 × 4 = 3.20.
     */
    private final double[] dosages = {25.0d, 20.0d, 4.0d, 5.0d, 5.0d, 4.0d, 0.75d, 0.75d};
    /**
     * These intervals are only compared with each other and never enter a dose calculation.
     */
    private final int[] dosingIntervals = {8, 8, 18, 18, 18, 18, 36, 36};

    private void onSourceDrugSelected(CalculatorRadioDialog radioDialog, int position) {
        dosageInput.setTitleText(String.format("Доза %s", radioDialog.getContentText()));
    }

    private void updateDosageHint() {
        dosageInput.setTitleText(String.format("Доза %s", "препарата"));
    }

    @Override
    protected void onResultShowing() {
        super.onResultShowing();
        // When both sides are key 6, this falls back to the plain ratio, which returns the input
        // unchanged.
        if (convertingFrom.getSelectedKey() == 6 || convertingTo.getSelectedKey() == 6) {
            if (convertingFrom.getSelectedKey() == convertingTo.getSelectedKey()) {
                setResultHtml(String.format("%.2f мг", Double.valueOf((dosageInput.getInputAsFloat() / dosages[convertingFrom.getSelectedKey()]) * dosages[convertingTo.getSelectedKey()])));
            } else {
                // Drug 6 has no single equivalent dose, so a 0.6-0.75 range is shown
                double min, max;
                if (convertingFrom.getSelectedKey() == 6) {
                    // Example: 0.6 from key 6 to key 2 gives min = 0.6 / 0.6 × 4 = 4.00 and max =
                    // 0.6 / 0.75 × 4 = 3.20, so min can exceed max.
                    min = (dosageInput.getInputAsFloat() / 0.6d) * dosages[convertingTo.getSelectedKey()];
                    max = (dosageInput.getInputAsFloat() / 0.75d) * dosages[convertingTo.getSelectedKey()];
                } else {
                    min = (dosageInput.getInputAsFloat() / dosages[convertingFrom.getSelectedKey()]) * 0.6d;
                    max = (dosageInput.getInputAsFloat() / dosages[convertingFrom.getSelectedKey()]) * 0.75d;
                }
                // In the source-6 branch, dividing by the smaller constant gives the larger bound,
                // so min and max can come out reversed; this check prints them low to high. Equal
                // values take the else branch and print the same number twice.
                if (max > min) {
                    setResultHtml(String.format("%.2f-%.2f мг", Double.valueOf(min), Double.valueOf(max)));
                } else {
                    setResultHtml(String.format("%.2f-%.2f мг", Double.valueOf(max), Double.valueOf(min)));
                }
            }
        } else {
            setResultHtml(String.format("%.2f мг", Double.valueOf((dosageInput.getInputAsFloat() / dosages[convertingFrom.getSelectedKey()]) * dosages[convertingTo.getSelectedKey()])));
        }
        // A longer source interval selects the first message and a shorter one selects the second;
        // equal intervals leave a single space. For example, key 0 (8) to key 6 (36) is 8 < 36, so
        // the second message is shown.
        if (dosingIntervals[convertingFrom.getSelectedKey()] > dosingIntervals[convertingTo.getSelectedKey()]) {
            setDescriptionHtml(String.format("Возможно нужно повышение частоты применения %s,%nпо сравнению с %s", convertingTo.getContentText(), convertingFrom.getContentText()));
        } else if (dosingIntervals[convertingFrom.getSelectedKey()] < dosingIntervals[convertingTo.getSelectedKey()]) {
            setDescriptionHtml(String.format("Возможно нужно снижение частоты применения %s,%nпо сравнению с %s", convertingTo.getContentText(), convertingFrom.getContentText()));
        } else {
            setDescriptionHtml(" ");
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_steroid_conversion, parent, false);
        setResultHint("Доза препарата");
        convertingFrom = view.findViewById(R.id.converting_from);
        convertingTo = view.findViewById(R.id.converting_to);
        dosageInput = view.findViewById(R.id.dosage);
        updateDosageHint();
        // Only convertingFrom has a listener, so after any choice there the title names the
        // selected source drug.
        convertingFrom.setListener((radioDialog, i) -> onSourceDrugSelected(radioDialog, i));
        return view;
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        updateDosageHint();
    }
}
