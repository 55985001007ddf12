/*
 * Lists the dates of a rabies vaccination course from a chosen start date and one of five dose
 * schemes. Tapping the date text opens a date picker whose listener stores the date, shows it and
 * recalculates; a result is valid only once a date exists. onResultShowing adds each day offset of
 * the selected scheme in doseSchedules to the start date. The date survives fragment recreation
 * through the saved-instance bundle, and clearInputs resets it.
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
import app.core.SqlColumnJoiner;
import app.ui.dialogs.DatePickerFragment;
import hirondelle.date4j.DateTime;
import ru.torlenia.R;
import ru.torlenia.models.calc.CalcFieldState;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class RabiesVaccinationCalc extends BaseCalculatorFragment {
    private TextView dateText;
    private CalculatorRadioDialog schemeDialog;
    /**
     * Null until a date is picked and again after clearInputs; areInputsValid relies on that to
     * block a result.
     */
    private DateTime selectedDate;
    // Vaccination days (counted from the course start) for each scheme
    private final int[][] doseSchedules = {
            {0, 3, 7, 14},
            {0, 3, 7, 14, 28},
            {0, 3, 7, 14, 30},
            {0, 3, 7, 14, 28, 90},
            {0, 3, 7, 14, 30, 90}
    };

    private String formatDate(DateTime date) {
        return DateFormatter.format(date, "D MMMM YYYY");
    }

    private void showDatePicker(View anchor) {
        // With no date chosen yet, the picker opens on today in the device's default time zone.
        DateTime date = selectedDate;
        if (date == null) {
            date = DateTime.today(TimeZone.getDefault());
        }

        // The picker takes a zero-based month while DateTime uses 1 to 12. Hence the minus one
        // here and the plus one in onDateSet.
        DatePickerFragment.newInstance(dateSetListener, date.getYear(), date.getMonth() - 1, date.getDay())
                .show(getFragmentManager(), "dpd");
    }

    /**
     * Kept in a field so the same listener can be reattached to a picker that outlives a fragment
     * recreation.
     */
    private final DatePickerFragment.DateSetListener dateSetListener =
            new DatePickerFragment.DateSetListener() {

                @Override
                public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
                    selectedDate = DateTime.forDateOnly(year, monthOfYear + 1, dayOfMonth);
                    dateText.setText(formatDate(selectedDate));
                    updateResult();
                }
            };

    @Override
    protected void onResultShowing() {
        super.onResultShowing();
        StringBuilder sb = new StringBuilder();
        int doseIndex = schemeDialog.getSelectedKey();
        // One line per dose: the day offset, a label, and the start date plus that many days in
        // DD.MM.YYYY, e.g. "14 день: " followed by the date 14 days after the start.
        for (int i = 0; i < doseSchedules[doseIndex].length; i++) {
            sb.append(doseSchedules[doseIndex][i]);
            sb.append(" день: ");
            sb.append(DateFormatter.format(selectedDate.plusDays(doseSchedules[doseIndex][i]), "DD.MM.YYYY"));
            sb.append("\n");
        }
        // Drops the trailing newline after the last line; every schedule has at least four doses,
        // so the builder is never empty here.
        sb.deleteCharAt(sb.length() - 1);
        setResultHtml("Даты вакцинации");
        setDescriptionHtml(sb.toString());
    }

    @Override
    protected List<CalcFieldState> getExtraFieldStates() {
        List<CalcFieldState> states = new ArrayList<>();
        // Adds the displayed start date, labelled "Дата начала курса", to the extra field states.
        states.add(new CalcFieldState("Дата начала курса", dateText.getText().toString()));
        return states;
    }

    @Override
    protected boolean areInputsValid() {
        return super.areInputsValid() && selectedDate != null;
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        final View result = inflater.inflate(R.layout.calc_rabies_vaccination, container, false);
        dateText = result.findViewById(R.id.date);
        setResultHint("Даты вакцинации");
        setDescriptionHint("");
        schemeDialog = result.findViewById(R.id.scheme);
        // Option labels are built in doseSchedules order because onResultShowing indexes
        // doseSchedules by the selected key; each label holds the scheme's days joined by
        // SqlColumnJoiner with a hyphen, then a dose-count plural on a second line.
        String[] schemes = new String[doseSchedules.length];
        int i = 0;
        for (int[] scheme : doseSchedules) {
            String label = "Дни: "+ SqlColumnJoiner.join(scheme, "-") + "\n"
                    + getResources().getQuantityString(R.plurals.numberOfDozes, scheme.length, scheme.length);
            schemes[i++] = label;
        }

        schemeDialog.setOptions(schemes);

        dateText.setOnClickListener(v -> showDatePicker(v));

        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "date"; a null date is saved as null and restored as null.
        outState.putSerializable("date", selectedDate);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            selectedDate = (DateTime) savedInstanceState.getSerializable("date");
            if (selectedDate != null) dateText.setText(formatDate(selectedDate));
            // A date picker left open across recreation is found by its "dpd" tag and given this
            // instance's listener, so its choice updates this fragment's fields.
            DatePickerFragment fragment = (DatePickerFragment) getFragmentManager().findFragmentByTag("dpd");
            if (fragment != null) fragment.setOnDateSetListener(dateSetListener);
        }
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        selectedDate = null;
        dateText.setText("");
    }
}
