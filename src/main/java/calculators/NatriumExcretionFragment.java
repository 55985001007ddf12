/*
 * Calculates fractional excretion of sodium or of urea, chosen by an ExcretionType. newInstance
 * stores the type in the arguments, and createFooterView reads it back, binds four inputs and sets
 * titles and reference ranges for that type. onResultShowing computes the percentage from the
 * blood and urine values and their creatinines. The enum then gives the interpretation text for
 * that type.
 */
package calculators;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class NatriumExcretionFragment extends BaseCalculatorFragment {
    private CalculatorInputView serumInput;
    private CalculatorInputView serumCreatinineInput;
    private CalculatorInputView urineInput;
    private CalculatorInputView urineCreatinineInput;

    private ExcretionType mode;

    /**
     * Use this to create the fragment. createFooterView reads "mode" from the arguments and has no
     * fallback when they are absent.
     */
    public static NatriumExcretionFragment newInstance(ExcretionType mode) {
        Bundle args = new Bundle();
        args.putSerializable("mode", mode);
        NatriumExcretionFragment fragment = new NatriumExcretionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.calc_natrium_fr_ex, container, false);

        Bundle arguments = getArguments();
        mode = (ExcretionType) arguments.getSerializable("mode");

        setResultHint("ФЭН");
        setDescriptionHint("Вероятная ПН");

        serumInput = v.findViewById(R.id.input1);
        serumCreatinineInput = v.findViewById(R.id.input2);
        // Both creatinine inputs get the same unit set and default. They are read through
        // getConvertedFloat, so values entered in different units still form a consistent ratio.
        serumCreatinineInput.setUnits(MeasureUnit.getCreatininUnits(), MeasureUnit.CREATININ_MG_DL);

        urineInput = v.findViewById(R.id.input3);
        urineCreatinineInput = v.findViewById(R.id.input4);
        urineCreatinineInput.setUnits(MeasureUnit.getCreatininUnits(), MeasureUnit.CREATININ_MG_DL);

        // Only the urea mode renames the titles. Sodium mode keeps the titles from the layout.
        if (mode == ExcretionType.UREA) {
            serumInput.setTitleText("Мочевина в крови");
            urineInput.setTitleText("Мочевина в моче");
            serumInput.setCalcReference(CalcReferences.MOCHEVINA_BLOOD);
            urineInput.setCalcReference(CalcReferences.MOCHEVINA_URINE);
        } else {
            serumInput.setCalcReference(CalcReferences.NATRIUM_SERUM);
            urineInput.setCalcReference(CalcReferences.NATRIUM_URINE);
        }
        serumCreatinineInput.setCalcReference(CalcReferences.CREATININE_SERUM);
        urineCreatinineInput.setCalcReference(CalcReferences.CREATININE_URINE);

        return v;
    }

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        //FEпреренальная Азотемия - 35%

        float result = ((urineInput.getInputAsFloat() * 100f * serumCreatinineInput.getConvertedFloat())
                / (serumInput.getInputAsFloat() * urineCreatinineInput.getConvertedFloat()));

        // Example for NA: urine 60, serum creatinine 2, serum 140, urine creatinine 50 gives 60 ×
        // 100 × 2 / (140 × 50) ≈ 1.71. That is between 1 and 4, so it reads as renal. A zero
        // denominator is float division, so it gives Infinity or NaN rather than an exception.
        String descriptionStr = mode.getInterpretation(result);

        setResultHtml((mode == ExcretionType.UREA ? "ФЕМ: " : "ФЭН: ") + new DecimalFormat("##.##").format(result) + "%");
        setDescriptionHtml(descriptionStr);
    }

    /**
     * Each constant carries its own thresholds, so adding a type means implementing
     * getInterpretation for it.
     */
    public enum ExcretionType {
        NA {
            @Override
            public String getInterpretation(float result) {
                // Bands are below 1 for prerenal, 1 to 4 for renal and above 4 for postrenal.
                // Infinity and NaN fail both tests and end in the last branch.
                if (result < 1) {
                    return "Вероятная ПН: преренальная";
                } else if (result <= 4) {
                    return "Вероятная ПН: ренальная ";
                } else {
                    return "Вероятная ПН: постренальная ";
                }
            }
        },
        UREA {
            @Override
            public String getInterpretation(float result) {
                // At most 35 is read as prerenal azotemia. Anything higher, Infinity or NaN
                // returns an empty description.
                if (result <= 35) {
                    return "Преренальная азотемия";
                } else {
                    return "";
                }
            }
        };

        public abstract String getInterpretation(float result);
    }
}
