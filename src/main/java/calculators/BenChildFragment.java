/*
 * Estimates how far a child's weight falls below the reference values in BenChildScores, once
 * against a weight-for-length table and once against a weight-for-age table indexed by days since
 * birth. The birth date comes from a date picker opened by touch, whose listener stores the date,
 * redraws the label and refreshes the result. The date is kept in instance state, and after
 * recreation the listener is re-attached to any picker still shown. onResultShowing turns each
 * ratio into a percentage and a stage label, each with its own thresholds.
 */
package calculators;

import app.core.DateFormatter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import app.ui.dialogs.DatePickerFragment;

import hirondelle.date4j.DateTime;

import ru.torlenia.R;
import ru.torlenia.models.calc.BenChildScores;
import ru.torlenia.models.calc.CalcFieldState;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class BenChildFragment extends BaseCalculatorFragment {
    private TextView dateText;
    private CalculatorRadioDialog gender;
    private CalculatorInputView weight;
    private CalculatorInputView height;
    /**
     * Birth date: null until one is picked or after clearInputs, and areInputsValid blocks
     * calculation while it is null.
     */
    private DateTime date;

    private final DatePickerFragment.DateSetListener dateListener = new DatePickerFragment.DateSetListener() {
        @Override
        public void onDateSet(int year, int month, int day) {
            // The picker's month is zero-based and DateTime's is one-based, hence +1 here and
            // -1 when the picker is opened.
            date = DateTime.forDateOnly(year, month + 1, day);
            dateText.setText(DateFormatter.format(date, "D MMMM YYYY"));
            updateResult();
        }
    };

    /**
     * Captured once when the fragment is built; it is the end point for the age in days and the
     * value passed with null to the picker's range.
     */
    private final DateTime today = DateTime.now(TimeZone.getDefault());

    /**
     * Stage labels shared by both assessments, indexed 0 to 3 from least to most severe.
     */
    private final String[] stageOptions = new String[]{"0", "I (лёгкая)", "II (среднетяжёлая)", "III (тяжёлая)"};

    /**
     * Only ACTION_UP opens the picker and consumes the event; other actions return false. The
     * picker starts on the chosen date, or on today if none is set, and is tagged "dpd" so
     * onViewStateRestored can find it.
     */
    private boolean onDateTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            DateTime calendarDate = date == null ? today : date;
            DatePickerFragment picker = DatePickerFragment.newInstance(dateListener, calendarDate.getYear(),
                    calendarDate.getMonth() - 1, calendarDate.getDay());
            picker.setDateRange(null, today);
            picker.show(getFragmentManager(), "dpd");
            return true;
        }

        return false;
    }

    @Override
    protected void onResultShowing() {
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        double w = weight.getInputAsFloat();
        // Height is floored to one decimal so it can match a LENGTHS entry exactly; for example,
        // 75.38 becomes 75.3. binarySearch needs LENGTHS sorted ascending, and a miss gives a
        // negative index.
        double h = Math.floor(height.getInputAsFloat() * 10.0f) / 10.0;
        int days = date.numDaysFrom(today);

        boolean isMale = gender.getSelectedKey() == 0;
        int index = Arrays.binarySearch(BenChildScores.LENGTHS, h);
        double mass = 0;
        if (index >= 0) {
            mass = isMale ? BenChildScores.MASS_LENGTH_MALE[index] : BenChildScores.MASS_LENGTH_FEMALE[index];
        }
        // With no matching length the ratio stays 0, which falls to the last stage, but the result
        // text below is replaced by a no-data message.
        double score = index < 0 ? 0 : w / mass;

        double chronicScore = 0;
        // Ages up to 1856 days index the weight-for-age tables directly by day count. Older
        // children keep chronicScore at 0, which later blanks the description.
        if (days <= 1856) {
            double massAge = isMale ? BenChildScores.MASS_AGE_MALE[days] : BenChildScores.MASS_AGE_FEMALE[days];
            chronicScore = w / massAge;
        }

        // The ratio is truncated to a whole percent: 8.5 kg against a reference of 10 kg gives
        // 0.85, so 85, which falls in 81–90 and takes stageOptions[1].
        int ben = (int) (score * 100);
        String stage;
        if (ben > 90) {
            stage = stageOptions[0];
        } else if (ben >= 81) {
            stage = stageOptions[1];
        } else if (ben >= 70) {
            stage = stageOptions[2];
        } else {
            stage = stageOptions[3];
        }

        if (index < 0) {
            setResultHtml("Острая БЭН: нет данных для этого роста");
        } else {
            setResultHtml("Острая БЭН " + ben + "%" + "\n" + stage + " степень");
        }

        if (chronicScore != 0) {
            ben = (int) (chronicScore * 100);
            // The age-based thresholds are stricter than the length-based ones: above 95 maps to
            // index 0, 90–95 to 1, 85–89 to 2, and below 85 to 3.
            if (ben > 95) {
                stage = stageOptions[0];
            } else if (ben >= 90) {
                stage = stageOptions[1];
            } else if (ben >= 85) {
                stage = stageOptions[2];
            } else {
                stage = stageOptions[3];
            }

            setDescriptionHtml("Хроническая БЭН " + ben + "%" + "\n" + stage + " степень");
        } else {
            // A single space is set rather than empty text when there is no age-based value.
            setDescriptionHtml(" ");
        }
    }

    @Override
    protected List<CalcFieldState> getExtraFieldStates() {
        List<CalcFieldState> states = new ArrayList<>();
        // Reports the displayed birth-date label as one extra field state, since the date is not
        // held in one of the input views.
        states.add(new CalcFieldState("Дата рождения", dateText.getText().toString()));

        return states;
    }

    @Override
    protected boolean areInputsValid() {
        return super.areInputsValid() && date != null;
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_ben_child, parent, false);

        dateText = view.findViewById(R.id.date);
        dateText.setOnTouchListener((v, event) -> onDateTouch(v, event));

        gender = view.findViewById(R.id.gender);
        weight = view.findViewById(R.id.weight);
        height = view.findViewById(R.id.height);
        weight.setCalcReference(CalcReferences.WEIGHT_KG);
        height.setCalcReference(CalcReferences.HEIGHT_CM);

        setResultHint("Результат");

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The DateTime is stored as a Serializable under "date", the same key read back in
        // onViewStateRestored.
        outState.putSerializable("date", date);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            date = (DateTime) savedInstanceState.getSerializable("date");

            if (date != null) {
                dateText.setText(DateFormatter.format(date, "D MMMM YYYY"));
            }

            // A picker left open across recreation is found by its tag and given this fragment's
            // dateListener, so a date picked afterwards updates this instance.
            DatePickerFragment picker = (DatePickerFragment) getFragmentManager().findFragmentByTag("dpd");
            if (picker != null) {
                picker.setOnDateSetListener(dateListener);
            }
        }
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        // Clearing the date also makes areInputsValid fail until a new date is picked.
        dateText.setText("");
        date = null;
    }
}
