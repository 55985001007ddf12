/*
 * Computes a SOFA organ-failure score from six components and maps the total to a description.
 * Four components are radio dialogs whose selected key (0 to 4) counts directly as points.
 * Bilirubin and creatinine are numeric inputs converted to points by fixed bands. The breathing
 * and Glasgow dialogs also get picker buttons whose returned value selects the matching option.
 * onResultShowing then adds all six parts and picks a template by score range.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class SofaCalcFragment extends BaseCalculatorFragment {
    
    /**
     * The template takes the ICU mortality as a string (so it can hold a range), the hospital
     * mortality as an integer, and the length-of-stay text.
     */
    private final String resultTemplate = "Смертность в ОРИТ: %s%%\n" +
            "Госпитальная смертность: %d%%\n" +
            "Продолжительность нахождения в ОРИТ: %s";

    /**
     * The option order matters: position i is worth i points in the total.
     */
    private String breathingOptions[] = {
            "> 300 мм рт.ст.",
            "226-300 мм рт.ст.",
            "151-225 мм рт.ст.",
            "76-150 мм рт.ст.",
            "≤ 75 мм рт.ст."
    };

    private String hematologicOptions[] = {
            "> 120",
            "81-120",
            "51-80",
            "21-50",
            "≤ 20"
    };

    private String cardiovascularOptions[] = {
            "≤ 10",
            "10,1-15",
            "15,1-20",
            "20,1-30",
            "> 30"
    };

    private String glasgowOptions[] = {
            "15",
            "13-14",
            "10-12",
            "7-9",
            "≤ 6"
    };

    private CalculatorRadioDialog breathingDialog;
    private CalculatorRadioDialog hematologicDialog;
    private CalculatorRadioDialog cardiovascularDialog;
    private CalculatorRadioDialog glasgowDialog;

    private CalculatorInputView bilirubinInput;
    private CalculatorInputView creatinineInput;


    @Override
    protected void onResultShowing() {
        super.onResultShowing();
        // The sum runs from 0 when each part scores 0 to 24 when each scores 4. For example,
        // breathing key 2, hematologic 1, bilirubin 70 (2 points), cardiovascular 0, Glasgow 3 and
        // creatinine 150 (1 point) give 9.
        int result = breathingDialog.getSelectedKey() + hematologicDialog.getSelectedKey() + bilirubinPoints()
                + cardiovascularDialog.getSelectedKey() + glasgowDialog.getSelectedKey() + creatininePoints();

        setResultQuantity(result, R.plurals.numberOfBalls);

        // The bands are 0, 1–4, 5–8, 9–12, 13–16, 17–20 and 21–24, so the example total of 9 takes
        // the 9–12 template.
        if (result == 0) {
            setDescriptionHtml(String.format(resultTemplate, "0", 0, "2 дня"));
        } else if (result <= 4) {
            setDescriptionHtml(String.format(resultTemplate, "1-2", 7, "3 дня"));
        } else if (result <= 8) {
            setDescriptionHtml(String.format(resultTemplate, "3-5", 16, "6 дней"));
        } else if (result <= 12) {
            setDescriptionHtml(String.format(resultTemplate, "25", 50, "10 дней"));
        } else if (result <= 16) {
            setDescriptionHtml(String.format(resultTemplate, "50", 70, "17 дней"));
        } else if (result <= 20) {
            setDescriptionHtml(String.format(resultTemplate, "75", 82, "21 день"));
        } else if (result <= 24) {
            // The top band uses a shorter text without the length-of-stay part.
            setDescriptionHtml(String.format("Смертность в ОРИТ: %s%% Госпитальная смертность: %d%%", "100", 100));
        } else {
            setDescriptionHtml(" ");
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_mods_2, parent, false);

        breathingDialog = view.findViewById(R.id.breathing);
        breathingDialog.setOptions(breathingOptions);
        // The picker's result fills in the breathing dialog through applyBreathingScore, so the
        // user can pick a number instead of a band.
        addPickerButton(breathingDialog, 165, obj -> applyBreathingScore(obj));

        hematologicDialog = view.findViewById(R.id.hematologic);
        hematologicDialog.setOptions(hematologicOptions);

        bilirubinInput = view.findViewById(R.id.civ_hepatic_bilirubin);
        bilirubinInput.setUnits(MeasureUnit.getBilirubinUnits(), MeasureUnit.BILIRUBIN_MKMOL_L);
        bilirubinInput.setCalcReference(CalcReferences.BILIRUBIN);

        cardiovascularDialog = view.findViewById(R.id.cardiovascular);
        cardiovascularDialog.setOptions(cardiovascularOptions);

        glasgowDialog = view.findViewById(R.id.glazgo);
        glasgowDialog.setOptions(glasgowOptions);
        addPickerButton(glasgowDialog, 6, obj -> applyGlasgowScore(obj));

        creatinineInput = view.findViewById(R.id.civ_renal_createnine);
        creatinineInput.setUnits(MeasureUnit.getCreatininUnits(), MeasureUnit.CREATININ_MKMOL_L);
        creatinineInput.setCalcReference(CalcReferences.CREATININE_SERUM);

        return view;
    }

    private int bilirubinPoints() {
        // getConvertedFloat is read after unit conversion, so the bands below apply to the
        // converted value whichever unit the user chose.
        float bilirubin = bilirubinInput.getConvertedFloat();

        // Upper bounds are inclusive: 20 gives 0 points, 20.5 gives 1, 240 gives 3, and anything
        // above 240 gives 4.
        if (bilirubin <= 20) {
            return 0;
        } else if (bilirubin > 20 && bilirubin <= 60) {
            return 1;
        } else if (bilirubin > 60 && bilirubin <= 120) {
            return 2;
        } else if (bilirubin > 120 && bilirubin <= 240) {
            return 3;
        } else {
            return 4;
        }
    }

    private int creatininePoints() {
        float creatinine = creatinineInput.getConvertedFloat();

        // Same scheme for creatinine: 100 gives 0 points, 150 gives 1, 350 gives 2, 500 gives 3,
        // and above 500 gives 4.
        if (creatinine <= 100) {
            return 0;
        } else if (creatinine > 100 && creatinine <= 200) {
            return 1;
        } else if (creatinine > 200 && creatinine <= 350) {
            return 2;
        } else if (creatinine > 350 && creatinine <= 500) {
            return 3;
        } else {
            return 4;
        }
    }

    private void applyBreathingScore(Object value) {
        // The picker value is unboxed as a Float. A value of another boxed type would throw a
        // ClassCastException here.
        float breathing = (float) value;
        if (breathing > 300) {
            breathingDialog.selectPosition(0);
        } else if (breathing >= 226 && breathing <= 300) {
            breathingDialog.selectPosition(1);
        } else if (breathing >= 151 && breathing < 226) {
            breathingDialog.selectPosition(2);
        } else if (breathing >= 76 && breathing < 151) {
            breathingDialog.selectPosition(3);
        } else {
            breathingDialog.selectPosition(4);
        }
    }

    private void applyGlasgowScore(Object value) {
        // The picker value is unboxed as an Integer. Any value not matched by the branches below,
        // including anything under 7, selects the last option.
        int glasgow = (int) value;
        if (glasgow == 15) {
            glasgowDialog.selectPosition(0);
        } else if (glasgow >= 13 && glasgow <= 14) {
            glasgowDialog.selectPosition(1);
        } else if (glasgow >= 10 && glasgow <= 12) {
            glasgowDialog.selectPosition(2);
        } else if (glasgow >= 7 && glasgow <= 9) {
            glasgowDialog.selectPosition(3);
        } else {
            glasgowDialog.selectPosition(4);
        }
    }
}
