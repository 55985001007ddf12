/*
 * Scores a lung contusion diagnosis from three radio choices and two check boxes, then shows the
 * total with a matching accuracy text. Each dialog's selected key indexes its point table, and
 * each ticked box adds a fixed number of points.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class LungContusionFragment extends BaseCalculatorFragment {

    private CalculatorRadioDialog breastDamageDialog;
    private CalculatorRadioDialog hemoglobinDialog;
    private CalculatorRadioDialog respiratoryFrequencyDialog;
    private CheckBox bronchoscopyCheck;
    private CheckBox xrayCheck;
    /**
     * Point tables indexed by selected key. Keys must stay below each table's length: 5, 3 and 3
     * entries.
     */
    private int[] breastDemagePoint = {0, 1, 4, 8, 10};
    private int[] hemoglobinPoint = {0, 3, 6};
    private int[] respiratoryFrequencyPoint = {0, 3, 6};


    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        // For example, breast damage key 2 (4 points), hemoglobin key 1 (3 points) and a ticked
        // bronchoscopy box (10) give 17, which lands in the 80 % band.
        int score = breastDemagePoint[breastDamageDialog.getSelectedKey()] +
                    hemoglobinPoint[hemoglobinDialog.getSelectedKey()] +
                    respiratoryFrequencyPoint[respiratoryFrequencyDialog.getSelectedKey()] +
                    (bronchoscopyCheck.isChecked() ? 10 : 0) +
                    (xrayCheck.isChecked() ? 6 : 0);

        setResultQuantity(score, R.plurals.numberOfBalls);
        String description;
        // Bands are below 9, 9 to 19, and 20 or more. The lowest band sets a single space as its
        // description text.
        if (score < 9) {
            description = " ";
        } else if (score < 20) {
            description = "Ушиб легких диагностируется с точностью 80%";
        } else {
            description = "Ушиб легких диагностируется с точностью 90%";
        }
        setDescriptionHtml(description);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        // The five fields bound here are the only views the score reads.
        View view = inflater.inflate(R.layout.calc_vph_ul, container, false);
        breastDamageDialog = view.findViewById(R.id.vph_ul_breast_demage);
        hemoglobinDialog = view.findViewById(R.id.vph_ul_blood_hemoglobin_in_oxygen);
        respiratoryFrequencyDialog = view.findViewById(R.id.vph_ul_frequency_of_respiratory);
        bronchoscopyCheck = view.findViewById(R.id.vph_ul_cbx_bronchicroscopic_data);
        xrayCheck = view.findViewById(R.id.vph_ul_cbx_xray_diagnostic_data);
        return view;
    }
}
