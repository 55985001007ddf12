package app.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import java.util.TimeZone;

import hirondelle.date4j.DateTime;

import ru.torlenia.R;

/**
 * Configured through chained setters. newInstance sets no arguments, so every setting is written
 * in onSaveInstanceState and read back in onCreateDialog after recreation.
 */
public class DatePickerDialog extends NullSafeDialogFragment {

    private DatePicker datePicker;
    private int year;
    private int month;
    private int day;

    public interface OnDateSelectedListener {

        void onDateSelected(DateTime date);
    }

    // Название окна
    private String title;

    // Минимальная доступная для выбора дата
    private DateTime minDate;

    // Максимальная доступная для выбора дата
    private DateTime maxDate;

    // Дата, которая будет сразу же выбрана
    private DateTime preselectedDate;

    // Коллбэк для получения событий
    private OnDateSelectedListener listener;

    private void applyMinDate() {
        if (minDate != null) {
            // Bounds are converted with the default time zone, so a bound means midnight local
            // time on that date.
            datePicker.setMinDate(minDate.getMilliseconds(TimeZone.getDefault()));
        }
    }

    private void applyMaxDate() {
        if (maxDate != null) {
            datePicker.setMaxDate(maxDate.getMilliseconds(TimeZone.getDefault()));
        }
    }

    /**
     * month is 0-based, as DatePicker reports it.
     */
    private void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.day = dayOfMonth;
    }

    /**
     * The preselected date is applied only when it lies within [minDate, maxDate]. Outside that
     * range, or when none is set, the picker keeps its own initial date and no change listener is
     * attached.
     */
    private void initDate(Bundle savedInstanceState) {

        DatePicker.OnDateChangedListener dateChangedListener = (view, year, month, dayOfMonth) ->
                onDateChanged(view, year, month, dayOfMonth);

        if (preselectedDate != null) {
            // Если минимальная для выбора дата позже предустановленной, то не предустанавливаем
            if (minDate != null && preselectedDate.lt(minDate)) {
                return;
            }

            // Если максимальная для выбора дата ранее предустановленной, то не предустанавливаем
            if (maxDate != null && preselectedDate.gt(maxDate)) {
                return;
            }

            datePicker.init(
                    preselectedDate.getYear(),
                    preselectedDate.getMonth() - 1,
                    preselectedDate.getDay(),
                    dateChangedListener);
        }
    }

    /**
     * Получить экземпляр диалога.
     *
     * @return экземпляр диалога
     */
    public static DatePickerDialog newInstance() {
        return new DatePickerDialog();
    }

    /**
     * Установить название окна.
     *
     * @param title текст с названием
     * @return экземпляр диалога
     */
    public DatePickerDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Установить минимальную доступную для выбора дату. Если задана, то любая другая дата
     * будет недоступна для выбора.
     *
     * @param minDate минимальна доступная для выбора дата
     * @return экземпляр диалога
     */
    public DatePickerDialog setMinDate(DateTime minDate) {
        this.minDate = minDate;
        return this;
    }

    /**
     * Установить максимальную доступную для выбора дату. Если задана, то любая другая дата
     * будет недоступна для выбора.
     *
     * @param maxDate максимальная доступная для выбора дата
     * @return экземпляр диалога
     */
    public DatePickerDialog setMaxDate(DateTime maxDate) {
        this.maxDate = maxDate;
        return this;
    }

    /**
     * Установить дату, которая должна быть уже выбрана.
     *
     * @param preselectedDate дата, которая выбрана по умолчанию
     * @return экземпляр диалога
     */
    public DatePickerDialog setPreselectedDate(DateTime preselectedDate) {
        this.preselectedDate = preselectedDate;
        return this;
    }

    /**
     * Установить коллбэк для получения уведомлений о выборе даты.
     *
     * @param listener коллбэк
     * @return экземпляр диалога
     */
    public DatePickerDialog setListener(OnDateSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    private void onOkClicked(DialogInterface dialog, int which) {
        if (listener != null) {
            // Converts back to 1-based: picker month 2 gives March (3).
            listener.onDateSelected(DateTime.forDateOnly(datePicker.getYear(),
                    datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
        }
    }

    private static void onCancelClicked(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        datePicker = (DatePicker) inflater.inflate(R.layout.dialog_date_picker, null);

        if (savedInstanceState != null) {
            // After recreation every field starts empty, so the saved values replace them before
            // the picker is configured.
            title = savedInstanceState.getString("KEY_TITLE");
            minDate = (DateTime) savedInstanceState.getSerializable("KEY_MIN_DATE");
            maxDate = (DateTime) savedInstanceState.getSerializable("KEY_MAX_DATE");
            preselectedDate = (DateTime) savedInstanceState.getSerializable("KEY_PRESELECTED_DATE");

            year = savedInstanceState.getInt("KEY_YEAR");
            month = savedInstanceState.getInt("KEY_MONTH");
            day = savedInstanceState.getInt("KEY_DAY");
        }

        // Устанавливем минимальную дату доступную для выбора
        applyMinDate();

        // Устанавливем максимальную дату доступную для выбора
        applyMaxDate();

        // Устанавливаем предустановленную дату
        initDate(savedInstanceState);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogStyle);

        builder.setView(datePicker);
        builder.setTitle(title);
        builder.setNegativeButton(getString(R.string.common_cancel),
                (dialogInterface, i) -> DatePickerDialog.onCancelClicked(dialogInterface, i));
        builder.setPositiveButton(getString(R.string.common_ok),
                (dialogInterface, i) -> onOkClicked(dialogInterface, i));

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("KEY_TITLE", title);
        outState.putSerializable("KEY_MIN_DATE", minDate);
        outState.putSerializable("KEY_MAX_DATE", maxDate);
        outState.putSerializable("KEY_PRESELECTED_DATE", preselectedDate);
        // putSerializable stores a boxed Integer, and getInt reads it back because the stored
        // object is an Integer.
        outState.putSerializable("KEY_YEAR", year);
        outState.putSerializable("KEY_MONTH", month);
        outState.putSerializable("KEY_DAY", day);
    }
}
