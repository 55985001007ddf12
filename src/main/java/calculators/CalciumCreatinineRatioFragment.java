/*
 * Computes a calcium–creatinine ratio for a spot urine sample together with serum values, passing
 * four unit-aware inputs to CalciumCreatinineRatioModel. createFooterView binds the inputs and
 * gives each a unit list and a default unit, so it must run before onResultShowing reads them. The
 * result is shown with up to four decimal places.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.models.calc.model.CalciumCreatinineRatioModel;
import ru.torlenia.views.calculator.CalculatorInputView;

/**
 * Калькулятор "Кальциево-креатининовый коэффициент в разовой порции мочи"
 */
public class CalciumCreatinineRatioFragment extends BaseCalculatorFragment {

    private CalculatorInputView urineCalciumInput;
    private CalculatorInputView serumCreatinineInput;
    private CalculatorInputView serumCalciumInput;
    private CalculatorInputView urineCreatinineInput;

    private CalciumCreatinineRatioModel mModel = new CalciumCreatinineRatioModel();

    @Override
    protected void onResultShowing() {
        // The model takes its arguments in the order urine calcium, serum creatinine, serum
        // calcium, urine creatinine. All four are floats, so swapping two changes the ratio
        // without any error.
        float ratio = mModel.calculate(
                urineCalciumInput.getConvertedFloat(),
                serumCreatinineInput.getConvertedFloat(),
                serumCalciumInput.getConvertedFloat(),
                urineCreatinineInput.getConvertedFloat());

        // With "#" as the integer pattern, a value below one loses its leading zero; for example,
        // 0.51234 shows as ".5123".
        DecimalFormat decimalFormat = new DecimalFormat("#.####");
        setResultHtml(decimalFormat.format(ratio));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View footer = inflater.inflate(R.layout.calc_calcium_creatinine_ratio, container, false);
        serumCalciumInput = footer.findViewById(R.id.civ_serum_calcium);
        urineCalciumInput = footer.findViewById(R.id.civ_urine_calcium);
        serumCreatinineInput = footer.findViewById(R.id.civ_serum_creatinine);
        urineCreatinineInput = footer.findViewById(R.id.civ_urine_creatinine);

        List<MeasureUnit> creatininUnits = MeasureUnit.getCreatininUnits();
        MeasureUnit defaultMeasureUnit = MeasureUnit.CREATININ_MMOL_L;

        // Urine creatinine defaults to mmol/L, while serum creatinine below defaults to µmol/L.
        // The same unit fills both unit arguments of setUnitsAndSelect.
        urineCreatinineInput.setUnitsAndSelect(creatininUnits, defaultMeasureUnit, defaultMeasureUnit);
        urineCreatinineInput.setCalcReference(CalcReferences.CREATININE_URINE);


        serumCreatinineInput.setUnitsAndSelect(MeasureUnit.getCreatininUnits(), MeasureUnit.CREATININ_MKMOL_L, MeasureUnit.CREATININ_MKMOL_L);
        serumCreatinineInput.setCalcReference(CalcReferences.CREATININE_SERUM);

        // Both calcium inputs start in mmol/L; only serum calcium also gets the CALCIUM reference.
        List<MeasureUnit> calciumUnits = MeasureUnit.getCalciumUnits();
        MeasureUnit defaultCalciumMeasureUnit = MeasureUnit.CALCIUM_MMOL_L;

        serumCalciumInput.setUnitsAndSelect(calciumUnits, defaultCalciumMeasureUnit, defaultCalciumMeasureUnit);
        serumCalciumInput.setCalcReference(CalcReferences.CALCIUM);

        urineCalciumInput.setUnitsAndSelect(MeasureUnit.getCalciumUnits(), defaultCalciumMeasureUnit, defaultCalciumMeasureUnit);

        setResultHint("Результат");

        return footer;
    }
}
