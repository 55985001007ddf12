/*
 * Estimates daily nitrogen balance from two inputs, protein intake and urinary urea nitrogen, then
 * labels the balance by its sign as positive, negative or equilibrium. createFooterView binds the
 * inputs and attaches their reference ranges. onResultShowing reads both values again each time
 * the result is refreshed.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

/**
 * Азотистый баланс = белок / 6,25 − (азот мочевины суточной мочи + 4), в г/сут. 6,25 г белка
 * содержат 1 г азота; 4 г — внепочечные потери и небелковый азот мочи.
 */
public class NitrogenBalanceFragment extends BaseCalculatorFragment {

    private CalculatorInputView proteinInput;
    private CalculatorInputView ureaNitrogenInput;

    @Override
    protected void onResultShowing() {
        // Example: 100 g of protein and 10 g of urea nitrogen give 100 / 6.25 − (10 + 4) = 16 − 14
        // = 2.0 g/day, a positive balance.
        double balance = proteinInput.getInputAsDouble() / 6.25 - (ureaNitrogenInput.getInputAsDouble() + 4);
        setResultHtml(formatNumber(balance, 1) + " " + getString(R.string.measure_unit_gram_day));
        // The sign test uses the unrounded balance, not the one-decimal text shown, and only an
        // exact zero reaches the equilibrium branch.
        if (balance > 0) {
            setDescriptionText(R.string.calc_nitrogen_balance_positive);
        } else if (balance < 0) {
            setDescriptionText(R.string.calc_nitrogen_balance_negative);
        } else {
            setDescriptionText(R.string.calc_nitrogen_balance_equilibrium);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_nitrogen_balance, container, false);
        proteinInput = view.findViewById(R.id.civ_protein_intake);
        proteinInput.setCalcReference(CalcReferences.PROTEIN_INTAKE);
        ureaNitrogenInput = view.findViewById(R.id.civ_urine_urea_nitrogen);
        ureaNitrogenInput.setCalcReference(CalcReferences.UREA_NITROGEN);
        setResultHint(R.string.calc_nitrogen_balance_result_hint);
        setDescriptionHint("");
        return view;
    }
}
