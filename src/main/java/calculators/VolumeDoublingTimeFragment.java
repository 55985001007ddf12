/*
 * Estimates from two dated volume measurements how many days the volume takes to double, shows the
 * rounded count and picks one of three percentage labels by its size. Picker dialogs supply the
 * dates. Their listeners store each date, write it into its view and call updateResult, and
 * areInputsValid keeps onResultShowing from running without both dates or with a volume that did
 * not grow. Both dates are saved to the Bundle. onViewStateRestored reads them back and gives any
 * picker dialog still open, found by its tag, this instance's listener. clearInputs resets the
 * date texts and the date fields.
 */
package calculators;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.ui.dialogs.DatePickerFragment;
import hirondelle.date4j.DateTime;
import ru.torlenia.R;
import ru.torlenia.models.calc.CalcFieldState;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class VolumeDoublingTimeFragment extends BaseCalculatorFragment {

    private DateTime startDate;

    private DateTime endDate;

    /**
     * Captured once per fragment instance; a picker opens on this day while its date is unset.
     */
    private final DateTime today = DateTime.today(TimeZone.getDefault());

    private CalculatorInputView startVolumeInput;

    private CalculatorInputView endVolumeInput;

    private TextView startDateView;

    private TextView endDateView;

    /**
     * onResultShowing picks from these by the rounded time: 600 days or more uses the first, 400
     * to 599 the second, and anything shorter the third.
     */
    private final String[] interpretationLabels = new String[]{
            "0%",
            "0,1%",
            "50%",
    };

    private final DatePickerFragment.DateSetListener startDateListener = new DatePickerFragment.DateSetListener() {

        @Override
        public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
            // The picker's month is 0-based and DateTime's is 1-based. The click handlers
            // subtract 1 on the way in, so both conversions must change together.
            startDate = DateTime.forDateOnly(year, monthOfYear + 1, dayOfMonth);
            startDateView.setText(startDate.format("D MMMM YYYY", Locale.getDefault()));
            updateResult();
        }
    };

    private final DatePickerFragment.DateSetListener endDateListener = new DatePickerFragment.DateSetListener() {

        @Override
        public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
            endDate = DateTime.forDateOnly(year, monthOfYear + 1, dayOfMonth);
            endDateView.setText(endDate.format("D MMMM YYYY", Locale.getDefault()));
            updateResult();
        }
    };

    @Override
    protected void onResultShowing() {

        final int daysCount = startDate.numDaysFrom(endDate);
        final float startVolume = startVolumeInput.getInputAsFloat();
        final float endVolume = endVolumeInput.getInputAsFloat();

        // Doubling time: days * log(2) / log(V2 / V1)
        final double timeInDays = (daysCount * Math.log10(2.0)) / Math.log10(endVolume / startVolume);

        // Example: 100 days with the volume going from 1 to 2 gives 100 * 0.301 / 0.301 = 100
        // days. Going from 1 to 4 over the same span halves it to 50.
        final int time = (int) Math.round(timeInDays);
        setResultQuantity(time, R.plurals.numberOfDays);

        final String interpretation;
        // Example: a time of 450 days skips this branch and takes the middle label.
        if( time >= 600 ) {
            interpretation = interpretationLabels[0];
        } else if( time >= 400 ) {
            interpretation = interpretationLabels[1];
        } else {
            interpretation = interpretationLabels[2];
        }

        // A space separates the interpretation header from the label.
        final String header = getString(R.string.calc_VolumeDoublingTime_interpretation) + " ";

        setDescriptionHtml(header + interpretation);
    }

    @Override
    protected List<CalcFieldState> getExtraFieldStates() {

        final List<CalcFieldState> list = new ArrayList<>();

        // The dates are not calculator inputs, so they are reported as extra field states using
        // the visible text. After clearInputs that text is empty.
        list.add(new CalcFieldState(
                getString(R.string.calc_VolumeDoublingTime_field_1),
                startDateView.getText().toString()));

        list.add(new CalcFieldState(
                getString(R.string.calc_VolumeDoublingTime_field_2),
                endDateView.getText().toString()));

        return list;
    }

    @Override
    protected boolean areInputsValid() {
        // Both dates are required on top of the base checks, because onResultShowing dereferences
        // them.
        // The doubling time is only defined when the second volume is larger than the first.
        return super.areInputsValid()
            && startDate != null
            && endDate != null
            && endVolumeInput.getInputAsFloat() > startVolumeInput.getInputAsFloat();
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {

        final View footer = inflater.inflate(R.layout.calc_volume_doubling_time, parent, false);

        startDateView = footer.findViewById(R.id.date_1);
        endDateView = footer.findViewById(R.id.date_2);

        startVolumeInput = footer.findViewById(R.id.volume_1);
        endVolumeInput = footer.findViewById(R.id.volume_2);

        startDateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens on the chosen start date, or on today if none is set.
                DateTime date = (startDate == null) ? today : startDate;

                DatePickerFragment dialog = DatePickerFragment.newInstance(startDateListener,
                        date.getYear(), date.getMonth() - 1, date.getDay());
                // The start picker is handed endDate as its range limit and the end picker gets
                // startDate, so each date is bounded by the other once it is set.
                dialog.setDateRange(null, endDate);
                // onViewStateRestored finds these dialogs again by the tags dpd_1 and dpd_2, so
                // the tags must change together there.
                dialog.show(getFragmentManager(), "dpd_1");
            }
        });

        endDateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DateTime date = (endDate == null) ? today : endDate;

                DatePickerFragment dialog = DatePickerFragment.newInstance(endDateListener,
                        date.getYear(), date.getMonth() - 1, date.getDay());
                dialog.setDateRange(startDate, null);
                dialog.show(getFragmentManager(), "dpd_2");
            }
        });

        startVolumeInput.setCalcReference(CalcReferences.POSITIVE_VALUE);
        endVolumeInput.setCalcReference(CalcReferences.POSITIVE_VALUE);

        return footer;
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);

        // The dates are stored as Serializable under the keys that onViewStateRestored reads, so a
        // null date is stored and read back as null.
        out.putSerializable("date_1", startDate);
        out.putSerializable("date_2", endDate);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if( savedInstanceState != null ) {
            startDate = (DateTime) savedInstanceState.getSerializable("date_1");
            if( startDate != null ) {
                startDateView.setText(startDate.format("D MMMM YYYY", Locale.getDefault()));
            }

            endDate = (DateTime) savedInstanceState.getSerializable("date_2");
            if( endDate != null ) {
                endDateView.setText(endDate.format("D MMMM YYYY", Locale.getDefault()));
            }

            // The result is computed again after the dates are restored, because the restore does
            // not go through the date listeners.
            updateResult();

            // A picker still open across recreation is found by its tag and given this instance's
            // listener, so a date picked in it updates this fragment's fields and views.
            DatePickerFragment dialog = (DatePickerFragment) getFragmentManager().findFragmentByTag("dpd_1");
            if( dialog != null ) {
                dialog.setOnDateSetListener(startDateListener);
            }

            dialog = (DatePickerFragment) getFragmentManager().findFragmentByTag("dpd_2");
            if( dialog != null ) {
                dialog.setOnDateSetListener(endDateListener);
            }
        }
    }

    @Override
    protected void clearInputs() {
        // The base inputs are cleared first; the two dates are reset after that.
        super.clearInputs();

        startDateView.setText("");
        endDateView.setText("");

        // With both fields null, areInputsValid fails until new dates are picked.
        startDate = null;
        endDate = null;
    }
}
