/*
 * Builds a CEAP-style classification string from five radio dialogs and four check boxes and shows
 * it as HTML. createFooterView binds every widget into the fields, so it must run before
 * onResultShowing reads them. Each dialog's selected key is used directly as an index into its own
 * string-array resource. selectedAnatomy turns the checked boxes into the A part.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class CeapCalculator extends BaseCalculatorFragment {

    private CalculatorRadioDialog clinicalDialog;
    private CalculatorRadioDialog symptomDialog;
    private CalculatorRadioDialog etiologicDialog;
    private CalculatorRadioDialog pathophysiologyDialog;
    private CalculatorRadioDialog inspectionDialog;

    private CheckBox superficialVeinsBox;
    private CheckBox deepVeinsBox;
    private CheckBox perforatorVeinsBox;
    private CheckBox noVeinChangesBox;

    @Override
    protected void onResultShowing() {
        String[] clinical = getStringArray2(R.array.calc_ceap_results_1);
        String[] symptom = getStringArray2(R.array.calc_ceap_results_2);
        String[] etiologic = getStringArray2(R.array.calc_ceap_results_3);
        String[] patofis = getStringArray2(R.array.calc_ceap_results_5);
        String[] inspection = getStringArray2(R.array.calc_ceap_results_6);

        // Each part is a letter followed by small subscript text, and the C part joins two arrays
        // with a comma. A selected key must stay below its array's length or the lookup throws
        // ArrayIndexOutOfBoundsException.
        String result = "C<sub><small>" + clinical[clinicalDialog.getSelectedKey()] + ", " + symptom[symptomDialog.getSelectedKey()] + "</small></sub>";
        result += " ";
        result += "E<sub><small>" + etiologic[etiologicDialog.getSelectedKey()] + "</small></sub>";
        result += " ";
        result += "A<sub><small>" + selectedAnatomy() + "</small></sub>";
        result += " ";
        result += "P<sub><small>" + patofis[pathophysiologyDialog.getSelectedKey()] + "</small></sub>";
        // The inspection entry goes in round brackets after the P part instead of in a subscript.
        result += " (" + inspection[inspectionDialog.getSelectedKey()] + ")";

        setResultHtml(result);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_ceap, container, false);

        clinicalDialog = view.findViewById(R.id.clinical);
        symptomDialog = view.findViewById(R.id.symptom);
        etiologicDialog = view.findViewById(R.id.etiologic);
        pathophysiologyDialog = view.findViewById(R.id.patofis);
        inspectionDialog = view.findViewById(R.id.inspection);

        superficialVeinsBox = view.findViewById(R.id.check1);
        deepVeinsBox = view.findViewById(R.id.check2);
        perforatorVeinsBox = view.findViewById(R.id.check3);
        noVeinChangesBox = view.findViewById(R.id.check4);

        setResultHint("CEAP");
        // The result carries no separate interpretation, so the description area is hidden.
        setDescriptionVisible(false);

        return view;
    }

    /**
     * Collects the anatomy array entries for the checked boxes in box order and joins them with ",
     * ". It returns an empty string when no box is checked, which leaves the A subscript empty.
     * For example, with the first and third boxes checked, the list prints as "[x, z]" and
     * stripping the brackets gives "x, z".
     */
    private String selectedAnatomy() {
        String[] anatomical = getStringArray2(R.array.calc_ceap_results_4);
        List<String> anotomyList = new ArrayList<>();

        if (superficialVeinsBox.isChecked()) {
            anotomyList.add(anatomical[0]);
        }
        if (deepVeinsBox.isChecked()) {
            anotomyList.add(anatomical[1]);
        }
        if (perforatorVeinsBox.isChecked()) {
            anotomyList.add(anatomical[2]);
        }
        if (noVeinChangesBox.isChecked()) {
            anotomyList.add(anatomical[3]);
        }

        return anotomyList.isEmpty() ? "" : anotomyList.toString().replace("[", "").replace("]", "");
    }
}
