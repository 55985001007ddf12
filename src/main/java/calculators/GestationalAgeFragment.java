/*
 * Works out the current week and day of a pregnancy from a chosen expected due date and names the
 * trimester. Touching the date field opens a date picker, whose listener stores the date, shows it
 * formatted and recalculates. The selected date is the shared state: it is saved to and restored
 * from the instance state, checked by areInputsValid, reported among the field states and reset by
 * clearInputs.
 */
package calculators;

import app.core.DateFormatter;
import app.ui.dialogs.DatePickerFragment;
import hirondelle.date4j.DateTime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcFieldState;

/**
 * представление модуля калькулятора "Гестационный срок беременности"
 */
public class GestationalAgeFragment extends BaseCalculatorFragment {
    /**
     * The expected due date as picked. It is null until a date is chosen and again after clearing.
     */
    private DateTime selectedDate;
    private TextView dateView;
    /**
     * Fixed when the fragment is created. It serves as the earliest valid date and as the day the
     * term is measured to.
     */
    private final DateTime today = DateTime.today(TimeZone.getDefault());
    private final DatePickerFragment.DateSetListener dateSetListener = new DatePickerFragment.DateSetListener() {

        @Override
        public void onDateSet(int year, int month, int day) {
            // The picker's month is zero-based, while date4j months start at 1.
            selectedDate = DateTime.forDateOnly(year, month + 1, day);
            dateView.setText(DateFormatter.format(selectedDate, "D MMMM YYYY"));
            updateResult();
        }
    };

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        // Counts the days from the date 280 days before the due date up to today. For example, a
        // due date 140 days ahead gives 140 days, which is 20 weeks and 0 days, shown as "20
        // неделя" in the second trimester.
        int daysDiff = selectedDate.minusDays(280).numDaysFrom(today);
        int numberOfWeeks = daysDiff / 7;
        int numberOfDays = daysDiff % 7;

        String trimesterText;
        // Up to 13 full weeks is the first trimester, 14–27 the second, and 28 or more the third.
        if (numberOfWeeks <= 13) {
            trimesterText = "I триместр";
        } else if (numberOfWeeks <= 27) {
            trimesterText = "II триместр";
        } else {
            trimesterText = "III триместр";
        }

        // With zero full weeks only days are shown. With zero spare days only weeks are shown.
        if (numberOfWeeks == 0) {
            setResultHtml(numberOfDays + " день\n" + trimesterText);
        } else if (numberOfDays == 0) {
            setResultHtml(numberOfWeeks + " неделя\n" + trimesterText);
        } else {
            setResultHtml(numberOfWeeks + " неделя, " + numberOfDays + " день\n" + trimesterText);
        }
    }

    @Override
    protected List<CalcFieldState> getExtraFieldStates() {
        List<CalcFieldState> states = new ArrayList<>();
        states.add(new CalcFieldState("Предполагаемая дата родов", dateView.getText().toString()));
        return states;
    }

    @Override
    protected boolean areInputsValid() {
        // Requires a date of today or later. The picker itself only offers dates from tomorrow on.
        return super.areInputsValid() && selectedDate != null && today.lteq(selectedDate);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.calc_gestational_age, container, false);

        dateView = v.findViewById(R.id.date);

        setResultHint("Текущий срок");
        setDescriptionVisible(false);

        dateView.setOnTouchListener((v1, event) -> onDateTouch(v1, event));

        return v;
    }

    private boolean onDateTouch(View v, MotionEvent event) {
        // Opens the picker only when the finger lifts. Returning true consumes that event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.requestFocus();
            Calendar dateToCalendar = Calendar.getInstance();
            // Non-empty text means a date has been picked, so the picker opens on that date.
            // Otherwise it opens on the current date.
            if (((TextView) v).getText().length() > 0) {
                dateToCalendar.setTime(new Date(selectedDate.getMilliseconds(TimeZone.getDefault())));
            }

            final int year = dateToCalendar.get(Calendar.YEAR);
            final int month = dateToCalendar.get(Calendar.MONTH);
            final int day = dateToCalendar.get(Calendar.DAY_OF_MONTH);

            DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(dateSetListener, year, month, day);
            datePickerFragment.setDateRange(today.plusDays(1), null);
            datePickerFragment.show(getFragmentManager(), "dpd");
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("date", selectedDate);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Re-applies a saved due date to the text and the result.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            selectedDate = (DateTime) savedInstanceState.getSerializable("date");
            if (selectedDate != null) {
                dateView.setText(DateFormatter.format(selectedDate, "D MMMM YYYY"));
                updateResult();
            }

            // Re-attaches this instance's listener to a picker the fragment manager restored under
            // tag "dpd". Without this, a date picked after recreation would not update this
            // fragment.
            DatePickerFragment datePickerFragment = (DatePickerFragment) getFragmentManager().findFragmentByTag("dpd");
            if (datePickerFragment != null) {
                datePickerFragment.setOnDateSetListener(dateSetListener);
            }
        }
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        selectedDate = null;
        dateView.setText("");
    }
}
