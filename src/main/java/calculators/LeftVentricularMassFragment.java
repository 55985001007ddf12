/*
 * Reads weight, height, the mgp, kdr and zslg fields and a gender choice, computes body surface
 * area, and shows the mass index as a whole number with a four-level grade. createFooterView looks
 * up and configures every input, and onResultShowing only reads them. The grade thresholds come
 * from a male or a female array chosen by the dialog key.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReference;
import ru.torlenia.models.calc.CalcReference.RangeType;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * Left ventricular mass index: 0.8 × 1.04 × ((mgp + kdr + zslg)³ − kdr³) + 0.6, divided by body
 * surface area, rounded, then graded by gender.
 */
public class LeftVentricularMassFragment extends BaseCalculatorFragment {

    private CalculatorRadioDialog genderDialog;
    private CalculatorInputView weightInput;
    private CalculatorInputView heightInput;
    private CalculatorInputView mgpInput;
    private CalculatorInputView kdrInput;
    private CalculatorInputView zslgInput;


    /**
     * Four labels against three boundaries; a result above the last boundary gets the last label.
     */
    private final String[] interpretationArray = new String[] {
            "Норма",
            "Слабое отклонение",
            "Среднее отклонение",
            "Сильное отклонение"
    };

    /**
     * Inclusive upper bounds: for a male, ≤115 is normal, 116–131 is mild, 132–148 is moderate,
     * and above 148 is severe.
     */
    private final int[] maleInterpretationBoundaries = new int[] {
            115,
            131,
            148
    };

    private final int[] femaleInterpretationBoundaries = new int[] {
            95,
            108,
            121
    };

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        double weight = weightInput.getInputAsFloat();
        double height = heightInput.getInputAsFloat();

        // sqrt(weight × height / 3600). Weight 70 kg and height 170 cm give sqrt(3.306) ≈ 1.818,
        // the divisor in the example below. A zero weight or height makes bsa 0, and the double
        // division later does not throw.
        double bsa = Math.sqrt((weight * height)/3600);

        double mgp = mgpInput.getInputAsFloat();
        double kdr = kdrInput.getInputAsFloat();
        double zslg = zslgInput.getInputAsFloat();

        double x = mgp + kdr + zslg;

        // Example: mgp 1.0, kdr 5.0, zslg 1.0 give x = 7, so 1.04 × (343 − 125) = 226.72. Then 0.8 ×
        // 226.72 + 0.6 = 181.976, and 181.976 / 1.818 ≈ 100.1, which rounds to 100. For a male
        // that is "Норма".
        double math = 1.04 * (Math.pow(x, 3) - Math.pow(kdr, 3));

        double mmlw = 0.8 * math + 0.6;
        mmlw = mmlw / bsa;
        long roundedMmlw = Math.round(mmlw);

        // Narrows the rounded long to int for display and comparison.
        int result = (int) roundedMmlw;

        setResultHtml(String.valueOf(result));

        // Key 0 selects the male thresholds; any other key selects the female ones.
        int[] interpretationBoundaries = genderDialog.getSelectedKey() == 0
                ? maleInterpretationBoundaries : femaleInterpretationBoundaries;

        // Example: a female result of 110 is above 95 and 108 but not above 121, so it reads
        // "Среднее отклонение".
        String interpretation = result <= interpretationBoundaries[0]
                ? interpretationArray[0] : result <= interpretationBoundaries[1]
                ? interpretationArray[1] : result <= interpretationBoundaries[2]
                ? interpretationArray[2] : interpretationArray[3];

        setDescriptionHtml(interpretation);


    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_left_ventricular_mass_index, parent, false);
        // Set while building the footer so that the hint is in place before any result is shown.
        setResultHint("Индекс ММЛЖ");
        genderDialog = view.findViewById(R.id.gender);

        weightInput = view.findViewById(R.id.weight);
        heightInput = view.findViewById(R.id.height);
        mgpInput = view.findViewById(R.id.mgp);
        kdrInput = view.findViewById(R.id.kdr);
        zslgInput = view.findViewById(R.id.zslg);

        weightInput.setCalcReference(CalcReferences.WEIGHT_KG);
        heightInput.setCalcReference(CalcReferences.HEIGHT_CM);
        mgpInput.setCalcReference(new CalcReference(0, RangeType.INCLUSIVE, 5, RangeType.INCLUSIVE, 0.6, 1.1, null));
        kdrInput.setCalcReference(new CalcReference(0, RangeType.INCLUSIVE, 15, RangeType.INCLUSIVE, 4.6, 5.7, null));
        zslgInput.setCalcReference(new CalcReference(0, RangeType.INCLUSIVE, 5, RangeType.INCLUSIVE, 0.7, 1.2, null));

        return view;
    }
}
