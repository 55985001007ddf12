/*
 * Adds four regional PASI terms. Each term is built from the erythema, induration and desquamation
 * scores of one symptom block, the area spinner paired with it, and that region's coefficient. The
 * binding created in createFooterView is read again by onResultShowing, so a result can be
 * computed only after the footer exists.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.CalcPasiBinding;
import app.databinding.CalculatorSpinnersBinding2;

import ru.torlenia.models.calc.model.PasiModel;
import ru.torlenia.views.calculator.CalculatorSpinner;

/**
 * Индекс PASI: по каждой области сумма баллов эритемы, инфильтрации и шелушения умножается на балл
 * площади поражения и на коэффициент области (голова и шея 0.1, верхние конечности 0.2, туловище
 * 0.3, нижние конечности 0.4).
 */
public class PasiFragment extends BaseCalculatorFragment {

    private CalcPasiBinding binding;

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        binding = CalcPasiBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onResultShowing() {
        // Binding names do not follow coefficient order: itemThird takes 0.3 and itemSecond takes
        // 0.4, so each block has to stay paired with its own spinner and coefficient.
        double pasi = region(binding.itemFirst, binding.spinnerFirst, 0.1)
                + region(binding.itemFourth, binding.spinnerFourth, 0.2)
                + region(binding.itemThird, binding.spinnerThird, 0.3)
                + region(binding.itemSecond, binding.spinnerSecond, 0.4);
        setResultHtml("PASI: " + formatNumber(pasi, 1));
    }

    /**
     * Each call reads one symptom block and its own area spinner, and passes the region's
     * coefficient through unchanged.
     */
    private double region(CalculatorSpinnersBinding2 symptoms, CalculatorSpinner area, double koef) {
        return PasiModel.calculate(symptoms.erythema.getScore(), symptoms.induration.getScore(),
                symptoms.desquamationScaling.getScore(), area.getScore(), koef);
    }
}
