/*
 * Computes a percentage risk from age, systolic pressure, total cholesterol, LPVP, smoking,
 * diabetes and hypertension treatment, using coefficient tables chosen by gender and race.
 * createFooterView inflates the form and binds every field that onResultShowing reads, so it must
 * run first. onResultShowing builds a linear sum of logarithm terms, with bloodPressureTerms
 * supplying the pressure part. It then subtracts the mean for the chosen gender and race and turns
 * the difference into a risk through the baseline table.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class AccAhaRiskFragment extends BaseCalculatorFragment {

    private CalculatorInputView ageInput;
    private CalculatorInputView pressureInput;
    private CalculatorInputView totalCholesterolInput;
    private CalculatorInputView lpvpInput;
    private CheckBox smokingCheck;
    private CheckBox diabetesCheck;
    private CheckBox hypertensionTreatmentCheck;
    private CalculatorRadioDialog genderDialog;
    private CalculatorRadioDialog raceDialog;

    // indexed by [gender][race][coefficient]
    private final double coefficients3d[][][] = {{
            {12.344,0,11.853,-2.664,-7.990,1.769,1.797,0,1.764,0,0.658,7.837,-1.795},
            {2.469,0,0.302,0,-0.307,0,1.916,0,1.809,0,0.645,0.549,0}
    },{
            {-29.799,4.884,13.540, -3.114, -13.578,3.149, 2.019,0,1.957,0,0.661,7.574,-1.665},
            {17.114,0,0.940,0, -18.920,4.475, 29.291,-6.432,27.820,-6.087,0.874,0.691,0}
    }};

     /**
      * Mean of the linear sum for each [gender][race]. Subtracting it centres the sum, so a
      * centred value of exactly 0 yields a risk of 1 minus the baseline.
      */
     private final double meanCoefs[][] = {{61.18,19.54},{-29.18,86.61}};
     /**
      * Baseline value per [gender][race], raised to exp(result) in onResultShowing. For example,
      * 0.9144 with a centred result of 0 gives a risk of 0.0856.
      */
     private final double baselines[][] = {{0.9144,0.8954},{0.9665,0.9533}};

    /**
     * Adds the blood pressure terms as ln(pressure) and ln(age)·ln(pressure) weights. With treatment
     * ticked it uses columns 6 and 7, otherwise columns 8 and 9.
     */
    private double bloodPressureTerms(double pressure, double age, int gender, int race){
        double firstValue;
        double secondValue;
        int paramIndex;
        // The check box is read at call time, so the terms follow its state at the moment the
        // result is shown.
        if (hypertensionTreatmentCheck.isChecked())
            paramIndex = 6;
        else
            paramIndex = 8;

        firstValue = naturalLog(pressure) * coefficients3d[gender][race][paramIndex];

        if (hypertensionTreatmentCheck.isChecked())
            paramIndex = 7;
        else
            paramIndex = 9;

        // The age factor uses the same logarithm as onResultShowing, so age and pressure must both
        // be positive for a finite sum.
        secondValue = (naturalLog(age) * naturalLog(pressure) * coefficients3d[gender][race][paramIndex]);

        return firstValue + secondValue;
    }

    private double naturalLog(double value){

        return Math.log(value);
    }
    @Override
    protected void onResultShowing() {
        int race = raceDialog.getSelectedKey();
        int gender = genderDialog.getSelectedKey();
        // Age and pressure are taken as entered. The two cholesterol values go through
        // getConvertedFloat, since those inputs carry the cholesterol unit list.
        double age = ageInput.getInputAsFloat();
        double pressure = pressureInput.getInputAsFloat();
        double totalCholesterol = totalCholesterolInput.getConvertedFloat();
        double LPVP = lpvpInput.getConvertedFloat();
        boolean smoker = smokingCheck.isChecked();
        boolean diabetic = diabetesCheck.isChecked();
        // Column map: 0 is ln age, 1 is ln age squared, 2 and 3 are total cholesterol and its age
        // product, 4 and 5 are the LPVP value and its age product, 10 is diabetes, and 11 and 12 are
        // smoking alone and times ln age. Gender and race keys must be 0 or 1.
        double result = coefficients3d[gender][race][0] * naturalLog(age)
                      + coefficients3d[gender][race][1] * naturalLog(age) * naturalLog(age)
                      + coefficients3d[gender][race][2] * naturalLog(totalCholesterol)
                      + coefficients3d[gender][race][3] * naturalLog(age) * naturalLog(totalCholesterol)
                      + coefficients3d[gender][race][4] * naturalLog(LPVP)
                      + coefficients3d[gender][race][5] * naturalLog(age) * naturalLog(LPVP)
                      + bloodPressureTerms(pressure, age, gender, race)
                      + (diabetic ? coefficients3d[gender][race][10] : 0)
                      + (smoker ? coefficients3d[gender][race][11] : 0)
                      + (smoker ? naturalLog(age) * coefficients3d[gender][race][12] : 0)
                      - meanCoefs[gender][race];

        // Risk is 1 - baseline^exp(result). For example, baseline 0.9144 and result 0.5 give exp
        // 1.6487; 0.9144^1.6487 ≈ 0.8628, so the risk is about 0.1372.
        double risk = 1 - Math.pow(baselines[gender][race], Math.exp(result));
        // '#.##' keeps at most two decimals and drops trailing zeros, so 0.1372 × 100 prints as
        // "13.72 %" and 0.085 × 100 as "8.5 %".
        DecimalFormat df = new DecimalFormat("#.##");
        setResultHtml(df.format(risk * 100) + " %");
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_acc_aha_risk, container, false);

        genderDialog = view.findViewById(R.id.gender);
        raceDialog = view.findViewById(R.id.race);

        ageInput = view.findViewById(R.id.age);
        pressureInput = view.findViewById(R.id.pressure);
        totalCholesterolInput = view.findViewById(R.id.total_cholesterol);
        // Both cholesterol inputs share the cholesterol unit list with mg/dL preselected, which
        // matches the getConvertedFloat reads in onResultShowing.
        totalCholesterolInput.setUnits(MeasureUnit.getCholesterolUnits(), MeasureUnit.CHOLESTEROL_MG_DL);
        lpvpInput = view.findViewById(R.id.LPVP);
        lpvpInput.setUnits(MeasureUnit.getCholesterolUnits(), MeasureUnit.CHOLESTEROL_MG_DL);

        // The three boxes are bound by generic ids, and this order alone decides which coefficient
        // column each one switches on. Swapping the ids swaps those columns.
        smokingCheck = view.findViewById(R.id.check1);
        diabetesCheck = view.findViewById(R.id.check2);
        hypertensionTreatmentCheck = view.findViewById(R.id.check3);



        ageInput.setCalcReference(CalcReferences.AGE_YEARS);
        pressureInput.setCalcReference(CalcReferences.SYSTOLIC_PRESSURE);
        totalCholesterolInput.setCalcReference(CalcReferences.CHOLESTEROL);
        lpvpInput.setCalcReference(CalcReferences.CHOLESTEROL_LPVP);

        setResultHint(R.string.calc_AccAhaRisk_result_hint);
        // Only a result line is shown; this calculator sets no description text.
        setDescriptionVisible(false);

        return view;
    }
}
