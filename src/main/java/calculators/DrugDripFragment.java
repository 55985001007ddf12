/*
 * Computes a drip rate: volume times quantity divided by time gives drops per minute, shown to one
 * decimal, and that value over 60 gives drops per second to two decimals. Time offers minutes or
 * hours with minutes preselected. Quantity is prefilled with 20 on creation and again after every
 * clear.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class DrugDripFragment extends BaseCalculatorFragment {

    private CalculatorInputView volumeInput;
    private CalculatorInputView quantityInput;
    private CalculatorInputView timeInput;

    @Override
    protected void onResultShowing() {
        // Only time goes through getConvertedFloat, so its selected unit is applied. For example,
        // volume 500, quantity 20 and 100 minutes give 100.0 per minute and 1.67 per second.
        float drip = volumeInput.getInputAsFloat() * quantityInput.getInputAsFloat() / timeInput.getConvertedFloat();
        setResultHtml(String.format("Капель в минуту: %.1f", drip));
        setDescriptionHtml(String.format("Капель в секунду: %.2f", drip / 60));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_drip_of_the_drug, container, false);

        volumeInput = view.findViewById(R.id.volume);
        timeInput = view.findViewById(R.id.time);
        quantityInput = view.findViewById(R.id.quantity);

        timeInput.setUnits(Arrays.asList(MeasureUnit.TIME_MINUTES, MeasureUnit.TIME_HOURS), MeasureUnit.TIME_MINUTES);
        quantityInput.setInputText("20");

        volumeInput.setCalcReference(CalcReferences.POSITIVE_VALUE);
        quantityInput.setCalcReference(CalcReferences.POSITIVE_VALUE);
        timeInput.setCalcReference(CalcReferences.POSITIVE_VALUE);

        setResultHint("Капель в минуту");
        setDescriptionHint("Капель в секунду");

        return view;
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        quantityInput.setInputText("20");
    }
}
