/*
 * Turns three positive inputs (portal, delayed, native) into absolute and relative washout
 * percentages, each rounded to a whole number. The absolute figure then picks one of two
 * interpretation strings. createFooterView must run first, because it binds the inputs that
 * onResultShowing reads.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class ArPercentageWashoutFragment extends BaseCalculatorFragment {

    private CalculatorInputView portalInput;

    private CalculatorInputView delayedInput;

    private CalculatorInputView nativeInput;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        final float portal = portalInput.getConvertedFloat();
        final float delayed = delayedInput.getConvertedFloat();
        final float nativeValue = nativeInput.getConvertedFloat();

        final float d = portal - delayed;

        // The absolute share divides the portal-to-delayed drop by the portal-to-native drop:
        // portal 100, delayed 40 and native 20 give 60 / 80 = 75%. If portal equals native, the
        // float division gives infinity or NaN, and Math.round turns that into an extreme int or 0
        // instead of throwing.
        final int absolute = Math.round((d / (portal - nativeValue)) * 100.0f);
        // The relative share divides by portal alone, so the same inputs give 60 / 100 = 60%.
        final int relative = Math.round((d / portal) * 100.0f);

        final String result = getString(R.string.calc_ArPercentageWashout_result, absolute, relative);
        setResultHtml(result);

        final String[] interpretations = getStringArray2(R.array.calc_ArPercentageWashout_interpretations);

        // Only a value strictly above 50 picks the first text; exactly 50 falls to the second.
        if( absolute > 50 ) {
            setDescriptionHtml(interpretations[0]);
        } else {
            setDescriptionHtml(interpretations[1]);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        final View footer = inflater.inflate(R.layout.calc_ar_percentage_washout, parent, false);

        portalInput = footer.findViewById(R.id.tv_portal);

        delayedInput = footer.findViewById(R.id.tv_delayed);

        nativeInput = footer.findViewById(R.id.tv_native);

        portalInput.setCalcReference(CalcReferences.POSITIVE_VALUE);
        delayedInput.setCalcReference(CalcReferences.POSITIVE_VALUE);
        nativeInput.setCalcReference(CalcReferences.POSITIVE_VALUE);

        return footer;
    }
}
