/*
 * Scores four radio dialogs through a point table for each dialog, then shows the total as points.
 * The description gives complication percentages and a risk verdict for one of three score bands.
 * createFooterView binds the dialogs and adds a numeric picker to one of them. A picked number is
 * converted to the matching option by onVphSpSelected, so that dialog can be set either directly
 * or by entering a number.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class VphEhCalculator extends BaseCalculatorFragment {

    private CalculatorRadioDialog systolicAd;
    private CalculatorRadioDialog hemoglobin;
    private CalculatorRadioDialog vphSp;
    private CalculatorRadioDialog bloodTime;
    /**
     * Each table is indexed by its dialog's selected key, so a dialog must offer no more options
     * than its table has entries.
     */
    private int[] systolicAdPoints = new int[]{0, 2, 5};
    private int[] hemoglobinPoints = new int[]{0, 3, 6};
    private int[] vphSpPoints = new int[]{0, 1, 2, 6};
    private int[] bloodTimePoints = new int[]{0, 3, 6};

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        // For example, keys 1, 0, 2 and 0 give 2 + 0 + 2 + 0 = 4.
        int sum = systolicAdPoints[systolicAd.getSelectedKey()] +
                hemoglobinPoints[hemoglobin.getSelectedKey()] +
                vphSpPoints[vphSp.getSelectedKey()] +
                bloodTimePoints[bloodTime.getSelectedKey()];

        setResultQuantity(sum, R.plurals.numberOfBalls);
        String res;
        // The bands are 0 to 3 for minimal risk and 4 to 5 for probable risk. A total of 6 or more
        // gets the highest percentages and a verdict that restricts endoscopic surgery, so the
        // example total of 4 shows 3.8% and 2.5%.
        if (sum <= 3) {
            res = String.format("Сердечно-сосудистые осложнения: %s%%\n" +
                            "Дыхательные осложнения: %s%%\n" +
                            "Риск развития осложнений: %s",
                    "2.5",
                    "1.3",
                    "Минимальный");
        } else if (sum <= 5) {
            res = String.format("Сердечно-сосудистые осложнения: %s%%\n" +
                            "Дыхательные осложнения: %s%%\n" +
                            "Риск развития осложнений: %s",
                    "3.8",
                    "2.5",
                    "Вероятный");
        } else {
            res = String.format("Сердечно-сосудистые осложнения: %s%%\n" +
                            "Дыхательные осложнения: %s%%\n" +
                            "Риск развития осложнений: %s",
                    "20",
                    "13.8",
                    "Эндохирургические операции в традиционном исполнении противопоказаны. " +
                            "Лапароскопия должна выполняться с использованием лапаролифта. " +
                            "Торакоскопия должна выполняться с двулёгочной вентиляцией");
        }
        setDescriptionHtml(res);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.calc_vph_eh, parent, false);
        systolicAd = v.findViewById(R.id.vph_eh_systolic_ad);
        hemoglobin = v.findViewById(R.id.vph_eh_blood_hemoglobin);
        vphSp = v.findViewById(R.id.vph_eh_vph_sp);
        // The picker is attached to the dialog right after it is bound, with 41 and the callback
        // as arguments. The chosen value arrives at onVphSpSelected as an Object.
        addPickerButton(vphSp, 41, this::onVphSpSelected);
        bloodTime = v.findViewById(R.id.vph_eh_blood_time);
        return v;
    }

    // Selects the dialog option whose range contains the picked value
    private void onVphSpSelected(Object res) {
        // The Object is cast to int, so the picker must deliver an Integer.
        int result = (int) res;
        int filteredRes = 0;
        // The upper bounds 20, 31 and 45 split values into options 0 to 3. For example, 25 selects
        // option 1, and 46 or more selects option 3.
        if (result <= 20) {
            filteredRes = 0;
        } else if (result <= 31) {
            filteredRes = 1;
        } else if (result <= 45) {
            filteredRes = 2;
        } else {
            filteredRes = 3;
        }

        vphSp.selectPosition(filteredRes);
    }
}
