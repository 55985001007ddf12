/*
 * Evaluates an oral glucose tolerance test. Five glucose readings at 0, 30, 60, 90 and 120 minutes
 * are each checked against a reference range for their time, listed with a description, and
 * averaged. An optional second set of five readings, shown by a checkbox, is averaged separately.
 * Both means are packed into an OGTTResult, which finishWithResult returns to the calling
 * activity. createFooterView fills the two input lists and must run before the other methods use
 * them.
 */
package calculators;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.HashMap;

import app.databinding.OgttCalculatorBinding;
import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.OGTTResult;
import ru.torlenia.models.calc.ParameterRange;
import ru.torlenia.views.calculator.CalculatorInputView;

/* Oral Glucose Tolerance Tests */
public class OgttFragment extends BaseCalculatorFragment {

    private OgttCalculatorBinding binding;

    private ArrayList<CalculatorInputView> timeInputs;
    private ArrayList<CalculatorInputView> secondaryInputs;
    /**
     * Reference ranges in the GLUKOZA_MMOL_L unit, keyed by minutes after intake. The keys match
     * the times that onResultShowing derives from input positions.
     */
    private HashMap<Integer, ParameterRange> rangeByTime = new HashMap<Integer, ParameterRange>() {{
        MeasureUnit mmol = MeasureUnit.GLUKOZA_MMOL_L;
        put(0, ParameterRange.of(4.1f, 5.9f, mmol));
        put(30, ParameterRange.of(6.1f, 9.4f, mmol));
        put(60, ParameterRange.of(6.7f, 9.4f, mmol));
        put(90, ParameterRange.of(5.6f, 7.8f, mmol));
        put(120, ParameterRange.of(7.8f, 11.1f, mmol));
    }};

    /**
     * Looks up the range for the time and turns the outcome of checkValue into its string
     * resource. A time without a key gives a null range.
     */
    private String describeValue(int time, float value, MeasureUnit unit) {
        ParameterRange range = rangeByTime.get(time);
        return getString(range.checkValue(value, unit).getTitleId());
    }

    private void onToggleSecondary(CompoundButton button, boolean enabled) {
        int visibility = enabled ? View.VISIBLE : View.GONE;
        for (CalculatorInputView input : secondaryInputs) {
            input.setVisibility(visibility);
        }
    }

    @Override
    protected void onResultShowing() {
        StringBuilder resultBuilder = new StringBuilder();

        float firstFixedPointSum = 0f;
        float count = 0f;
        float secondFixedPointSum = 0f;
        for (int i = 0; i < timeInputs.size(); i++) {
            CalculatorInputView input = timeInputs.get(i);
            if (!input.isInputEmpty()) {
                // The list position sets the time, so the order of timeInputs defines the time of
                // every reading. Empty inputs are skipped but still keep their time slot: readings
                // only at positions 0 and 4 are labelled 0 and 120 minutes.
                int time = i * 30;
                count++;
                float value = input.getConvertedFloat();
                firstFixedPointSum += value;
                String format = getString(R.string.calc_ogtt_result_format, time,
                        describeValue(time, value, MeasureUnit.GLUKOZA_MMOL_L));
                resultBuilder.append("\n" + format);
            }
        }
        // Mean of the entered readings: for example, 5.0 and 7.0 give 12.0 / 2 = 6.0. With no
        // readings, count is 0 and the float division gives NaN rather than throwing.
        float firstFixedPoint = firstFixedPointSum / count;

        // The secondary mean stays 0 when the checkbox is off or every secondary input is empty.
        // count is reset so the first loop's count is not reused.
        if (binding.checkBox.isChecked()) {
            count = 0f;
            for (int i = 0; i < secondaryInputs.size(); i++) {
                CalculatorInputView input = secondaryInputs.get(i);
                if (!input.isInputEmpty()) {
                    count++;
                    secondFixedPointSum += input.getConvertedFloat();
                }
            }
            if (count > 0) {
                secondFixedPointSum /= count;
            }
        }

        setResultHtml(resultBuilder.toString());
        // The secondary mean is the first constructor argument and the primary mean the second.
        setResultValue(new OGTTResult(secondFixedPointSum, firstFixedPoint));
    }

    @Override
    protected boolean areInputsValid() {
        // Only the 0-minute reading is required; the other time inputs and the whole secondary set
        // may be empty.
        return !binding.firstInput.isInputEmpty();
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        binding = OgttCalculatorBinding.inflate(inflater, container, false);

        // Insertion order fixes the time of each input, from 0 minutes for the first position to
        // 120 for the fifth, regardless of the binding field names.
        timeInputs = new ArrayList<>();
        timeInputs.add(binding.firstInput);
        timeInputs.add(binding.fourthInput);
        timeInputs.add(binding.fifthInput);
        timeInputs.add(binding.sixthInput);
        timeInputs.add(binding.thirdInput);

        secondaryInputs = new ArrayList<>();
        secondaryInputs.add(binding.secondInput);
        secondaryInputs.add(binding.eighthInput);
        secondaryInputs.add(binding.ninthInput);
        secondaryInputs.add(binding.tenthInput);
        secondaryInputs.add(binding.seventhInput);

        // Only the time inputs get the glucose unit choices, with GLUKOZA_MMOL_L as the default.
        for (CalculatorInputView input : timeInputs) {
            input.setUnits(MeasureUnit.getGlukozaUnits(), MeasureUnit.GLUKOZA_MMOL_L);
        }

        binding.checkBox.setOnCheckedChangeListener((button, enabled) -> onToggleSecondary(button, enabled));

        return binding.getRoot();
    }

    @Override
    protected void finishWithResult(Object result) {
        Intent intent = new Intent();
        OGTTResult result1 = (OGTTResult) result;
        intent.putExtra("data", result1);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

}
