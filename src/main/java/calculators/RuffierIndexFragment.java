/*
 * Computes the Ruffier index from three pulse readings through RuffierIndexModel and shows it with
 * a performance interpretation. binding is set in createFooterView, so that method must run before
 * onResultShowing reads the inputs.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.RuffierIndexBinding;
import ru.torlenia.R;
import ru.torlenia.models.calc.model.RuffierIndexModel;

/**
 * Модуль расчета "Проба Руфье"
 */
public class RuffierIndexFragment extends BaseCalculatorFragment {

    private RuffierIndexBinding binding;

    @Override
    protected void onResultShowing() {
        double index = RuffierIndexModel.calculate(
                binding.pulseBeforeExercise.getInputAsInt(),
                binding.pulseAfterExercise.getInputAsInt(),
                binding.pulseAfterOneMinute.getInputAsInt()
        );

        // Two decimal places are shown, but the band below is chosen from the unrounded index.
        setResultHtml(formatNumber(index, 2));

        showInterpretation(index);

    }

    /**
     * Each band's upper bound is inclusive, so exactly 5.0 counts as average and 10.0 as
     * satisfactory; only values above 15 reach the last branch.
     */
    private void showInterpretation(double index) {
        if (index <= 0d) {
            // 0 и менее - хорошая работоспособность
            setDescriptionText(R.string.calc_ruffier_index_interpretation_good_performance);
        } else if (index <= 5d) {
            // от 0 до 5 - средняя работоспособность
            setDescriptionText(R.string.calc_ruffier_index_interpretation_average_performance);
        } else if (index <= 10d) {
            // от 5 до 10 - удовлетворительная работоспособность
            setDescriptionText(R.string.calc_ruffier_index_interpretation_satisfactory_performance);
        } else if (index <= 15d) {
            //  от 10 до 15 - плохая работоспособность.
            setDescriptionText(R.string.calc_ruffier_index_interpretation_bad_performance);
        } else {
            // более 15 - недостаточность кровообращения
            setDescriptionText(R.string.calc_ruffier_index_interpretation_severe_heart_failure);
        }

    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        // The binding holds the three pulse inputs that onResultShowing reads as ints.
        binding = RuffierIndexBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
