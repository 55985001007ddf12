/*
 * Shows a date picker inside an alert dialog and hands the chosen year, month and day to a
 * listener when OK is pressed. A caller creates it through newInstance, may limit the selectable
 * range with setDateRange or replace the listener, and then shows it. All of these values are read
 * only in onCreateDialog, so they must be set before the dialog is built. The listener and the
 * initial date are kept in plain fields rather than in fragment arguments.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.TimeZone;

import ru.torlenia.R;
import hirondelle.date4j.DateTime;

@Deprecated
public class DatePickerFragment extends DialogFragment {
    /**
     * Receives the picker's values on OK; when null, OK only closes the dialog.
     */
    private DateSetListener listener;
    private DatePicker datePicker;
    /**
     * Initial date; a year of 0 leaves the picker at its own default date. The month is
     * zero-based, as DatePicker.init expects.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Optional bounds, turned into milliseconds in the device's default time zone; null leaves
     * that side open.
     */
    private DateTime minDate;
    private DateTime maxDate;


    public static DatePickerFragment newInstance(DateSetListener listener, int year, int month, int day) {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.listener = listener;
        fragment.year = year;
        fragment.month = month;
        fragment.day = day;
        return fragment;
    }


    /**
     * Reads the date from the picker, so the listener gets the user's last choice rather than the
     * initial fields. getMonth is zero-based, so listeners receive a zero-based month.
     */
    private void onPositiveClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onDateSet(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }


    private static void onNegativeClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }


    /**
     * Only takes effect when onCreateDialog next runs, so call it before the dialog is shown.
     */
    public void setDateRange(DateTime minDate, DateTime maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
    }


    public void setOnDateSetListener(DateSetListener listener) {
        this.listener = listener;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_date_picker, null);

        datePicker = view.findViewById(R.id.date_picker);
        // Year 0 means no date was given. A null change listener is passed because only the final
        // value on OK matters.
        if (year != 0) {
            datePicker.init(year, month, day, null);
        }

        if (minDate != null) {
            datePicker.setMinDate(minDate.getMilliseconds(TimeZone.getDefault()));
        }

        if (maxDate != null) {
            datePicker.setMaxDate(maxDate.getMilliseconds(TimeZone.getDefault()));
        }

        builder.setView(view);

        builder.setNegativeButton(getString(R.string.common_cancel), (dialog, which) -> DatePickerFragment.onNegativeClick(dialog, which));
        builder.setPositiveButton(getString(R.string.common_ok), (dialog, which) -> onPositiveClick(dialog, which));

        return builder.create();
    }


    public interface DateSetListener {
        void onDateSet(int year, int month, int dayOfMonth);
    }
}
