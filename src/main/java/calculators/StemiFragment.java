/*
 * Computes a weighted ECG value from the ST, QT and R inputs and classifies it against one
 * threshold as early repolarization or myocardial infarction.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReference;
import ru.torlenia.views.calculator.CalculatorInputView;

/**
 * Показатель инфаркта миокарда на электрокардиограмме
 */
public class StemiFragment extends BaseCalculatorFragment {

    private CalculatorInputView stInput;
    private CalculatorInputView qtInput;
    private CalculatorInputView rInput;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        float st = stInput.getInputAsFloat();
        float qt = qtInput.getInputAsFloat();
        float r = rInput.getInputAsFloat();

        double a1 = 1.196;
        double a2 = 0.059;
        double a3 = 0.326;

        // Linear score 1.196·ST + 0.059·QT − 0.326·R; e.g. ST 2, QT 400, R 10 gives 2.392 + 23.6 −
        // 3.26 = 22.732, shown as "22.73" because the #.## pattern keeps at most two fraction
        // digits.
        double result = st * a1 + qt * a2 - r * a3;
        String strResult = new DecimalFormat("#.##").format(result);
        setResultHtml(strResult);

        // Exactly 23.4 still counts as early repolarization; only values above it read as
        // infarction, so the 22.732 example is repolarization.
        if (result <= 23.4) {
            setDescriptionHtml("Ранняя реполяризация");
        } else {
            setDescriptionHtml("Инфаркт миокарда");
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View result = inflater.inflate(R.layout.calc_stemi, container, false);

        setResultHint("Значение");

        stInput = result.findViewById(R.id.tv_st);
        qtInput = result.findViewById(R.id.tv_qt);
        rInput = result.findViewById(R.id.tv_r);

        // Only the QT and R inputs get a CalcReference, each with both outer bounds INCLUSIVE
        // (0–1500 and 0–50); the ST input has none.
        qtInput.setCalcReference(new CalcReference(
                0, CalcReference.RangeType.INCLUSIVE,
                1500, CalcReference.RangeType.INCLUSIVE,
                320,
                450,
                null));

        rInput.setCalcReference(new CalcReference(
                0, CalcReference.RangeType.INCLUSIVE,
                50, CalcReference.RangeType.INCLUSIVE,
                0,
                25,
                null));

        return result;
    }
}
