/*
 * Computes gestational age and due date from a last-period date picked in a dialog. The listener
 * stores the picked date, displays it and refreshes the result. areInputsValid holds the result
 * back until a date no later than today exists. Gestational age is whole weeks plus leftover days
 * from that date to today, and the due date is that date plus 280 days. The date survives
 * recreation through saved state, and a restored picker is reconnected to the current listener.
 */
package calculators;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.core.DateFormatter;
import app.ui.dialogs.DatePickerFragment;
import hirondelle.date4j.DateTime;
import ru.torlenia.R;
import ru.torlenia.models.calc.CalcFieldState;

/**
 * Срок беременности и предполагаемая дата родов по первому дню последней менструации (правило
 * Негеле: дата родов = первый день последней менструации + 280 дней).
 */
public class PregnancyDateFragment extends BaseCalculatorFragment {

    private TextView dateText;
    private DateTime selectedDate;
    /**
     * Today is fixed in the default time zone when the fragment is created, so a screen left open
     * past midnight keeps the old day.
     */
    private final DateTime today = DateTime.today(TimeZone.getDefault());
    private final DatePickerFragment.DateSetListener dateSetListener = (year, month, day) -> {
        // The picker month is zero-based, DateTime's is 1 to 12.
        selectedDate = DateTime.forDateOnly(year, month + 1, day);
        dateText.setText(DateFormatter.format(selectedDate, "D MMMM YYYY"));
        updateResult();
    };

    @Override
    protected void onResultShowing() {
        // The count runs from the picked date to today and is not negative, because areInputsValid
        // rejects future dates.
        int days = selectedDate.numDaysFrom(today);
        // Example: 45 days gives 6 weeks and 3 days, while 42 days gives exactly 6 weeks and the
        // days part is left out.
        int weeks = days / 7;
        int restDays = days % 7;
        String term = getResources().getQuantityString(R.plurals.numberOfWeeks, weeks, weeks);
        if (restDays > 0) {
            term += " " + getResources().getQuantityString(R.plurals.numberOfDays, restDays, restDays);
        }
        setResultHtml(term);
        // The due date is counted from the picked date, not from today.
        setDescriptionText(getString(R.string.calc_pregnancy_date_due,
                DateFormatter.format(selectedDate.plusDays(280), "D MMMM YYYY")));
    }

    @Override
    protected boolean areInputsValid() {
        // A null date or a later date keeps the result hidden. lteq allows today itself, which
        // gives 0 weeks.
        return super.areInputsValid() && selectedDate != null && selectedDate.lteq(today);
    }

    @Override
    protected List<CalcFieldState> getExtraFieldStates() {
        List<CalcFieldState> states = new ArrayList<>();
        // The reported field uses the formatted text on screen rather than the DateTime.
        states.add(new CalcFieldState(getString(R.string.calc_pregnancy_date_lmp), dateText.getText().toString()));
        return states;
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_pregnancy_date, container, false);
        dateText = view.findViewById(R.id.date);
        dateText.setOnClickListener(this::showDatePicker);
        setResultHint(R.string.calc_pregnancy_date_result_hint);
        setDescriptionHint(R.string.calc_pregnancy_date_description_hint);
        return view;
    }

    private void showDatePicker(View anchor) {
        DateTime date = selectedDate != null ? selectedDate : today;
        // Opens on the previously picked date, or on today the first time. DateTime months run 1
        // to 12, so one is subtracted for the picker.
        DatePickerFragment picker = DatePickerFragment.newInstance(dateSetListener, date.getYear(), date.getMonth() - 1, date.getDay());
        picker.setDateRange(null, today);
        picker.show(getFragmentManager(), "dpd");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null date is saved as well and comes back as null.
        outState.putSerializable("date", selectedDate);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            selectedDate = (DateTime) savedInstanceState.getSerializable("date");
            if (selectedDate != null) {
                dateText.setText(DateFormatter.format(selectedDate, "D MMMM YYYY"));
                // The result is refreshed only when a date was restored, since without one
                // areInputsValid would fail anyway.
                updateResult();
            }
            // A picker restored after recreation gets this instance's listener.
            DatePickerFragment picker = (DatePickerFragment) getFragmentManager().findFragmentByTag("dpd");
            // The old listener lambda captured the destroyed instance and its views, so it has to
            // be replaced.
            if (picker != null) picker.setOnDateSetListener(dateSetListener);
        }
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        // With the date cleared, areInputsValid fails until a new date is picked.
        selectedDate = null;
        dateText.setText("");
    }
}
