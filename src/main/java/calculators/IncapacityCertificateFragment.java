/*
 * Computes how long a sick-leave certificate has run from a start date and an optional closing
 * date, and lists KEK dates every 14 days and staged epicrisis dates every 10 days from the start.
 * Touching a date field opens a picker; its listener stores the date, writes it into the field and
 * calls updateResult, and areInputsValid needs only the start date. With no closing date, today
 * takes its place and the certificate counts as still open. Both dates are kept in the
 * saved-instance bundle, and a picker still showing is rewired on restore.
 */
package calculators;

import app.core.DateFormatter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import hirondelle.date4j.DateTime;
import app.ui.dialogs.DatePickerFragment;
import ru.torlenia.R;
import ru.torlenia.models.calc.CalcFieldState;

public class IncapacityCertificateFragment extends BaseCalculatorFragment {

    private TextView startDateView;
    private TextView endDateView;
    private DateTime startDate;
    private DateTime endDate;
    private final DatePickerFragment.DateSetListener startDateListener = new DatePickerFragment.DateSetListener() {
        @Override
        public void onDateSet(final int year, final int month, final int day) {
            // The picker reports a zero-based month and DateTime is one-based, hence the +1.
            startDate = DateTime.forDateOnly(year, month + 1, day);
            startDateView.setText(DateFormatter.format(startDate, "D MMM YYYY, WWWW"));

            updateResult();
        }
    };
    private final DatePickerFragment.DateSetListener endDateListener = new DatePickerFragment.DateSetListener() {
        @Override
        public void onDateSet(final int year, final int month, final int day) {
            endDate = DateTime.forDateOnly(year, month + 1, day);
            endDateView.setText(DateFormatter.format(endDate, "D MMM YYYY, WWWW"));

            updateResult();
        }
    };
    /**
     * Captured once when the fragment is constructed and never refreshed afterwards.
     */
    private final DateTime today = DateTime.today(TimeZone.getDefault());

    private boolean onStartFieldTouch(final View field, final MotionEvent event) {
        // Only the finger lift opens the picker. Returning true consumes that event, while false
        // for other actions lets the touch go on as usual.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        DateTime date = startDate != null ? startDate : today;

        // The picker takes a zero-based month
        DatePickerFragment dialog = DatePickerFragment.newInstance(startDateListener,
                date.getYear(), date.getMonth() - 1, date.getDay());

        // The start may not come after the closing date and may lie at most 365 days before it.
        // With no closing date, the window is a year on either side of today.
        if (endDate != null) {
            dialog.setDateRange(endDate.minusDays(365), endDate);
        } else {
            dialog.setDateRange(today.minusDays(365), today.plusDays(365));
        }

        dialog.show(getFragmentManager(), "dialog.start");
        return true;
    }

    private boolean onEndFieldTouch(final View field, final MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        DateTime date = endDate != null ? endDate : today;

        DatePickerFragment dialog = DatePickerFragment.newInstance(endDateListener,
                date.getYear(), date.getMonth() - 1, date.getDay());

        // Mirrors the start field: the closing date may range from the start date to 365 days
        // after it.
        if (startDate != null) {
            dialog.setDateRange(startDate, startDate.plusDays(365));
        } else {
            dialog.setDateRange(today.minusDays(365), today.plusDays(365));
        }

        dialog.show(getFragmentManager(), "dialog.end");
        return true;
    }

    @Override
    protected void onResultShowing() {
        // An open certificate is counted up to today
        DateTime endDate = (this.endDate != null) ? this.endDate : this.today;

        // numDaysFrom counts whole days, so a start on 1 March and an end on 10 March give 9. The
        // first line adds one to count both ends (10 days), while the second uses the plain 9.
        int fullPeriod = startDate.numDaysFrom(endDate);
        // Only an open certificate that starts after today gives a negative period. For example, a
        // start two days ahead prints a two-day wait instead of a duration.
        if (this.endDate == null && fullPeriod < 0) {
            int days = Math.abs(fullPeriod);
            setResultHtml("Б/лист будет открыт через " + getResources().getQuantityString(R.plurals.numberOfDays, days, days));
        } else {
            setResultHtml("На б/листе " + getResources().getQuantityString(R.plurals.numberOfDays, fullPeriod + 1, fullPeriod + 1) + "\n"
                    + "Всего " + getResources().getQuantityString(R.plurals.numberOfKoykoDays, fullPeriod, fullPeriod));
        }

        // Commission dates every 14 days from the start
        List<DateTime> kekDates = new ArrayList<>();
        // Steps of 14 days are added while the last date is on or before the end. For an open
        // certificate the loop stops after the first date past today: a start on 1 March with
        // today 20 March gives 15 and 29 March. With a closing date, a step on or after it is left
        // out: closing on 31 March keeps 15 and 29 March, and closing on 29 March keeps only 15
        // March.
        if (this.endDate == null || startDate.numDaysFrom(endDate) >= 14) {
            kekDates.add(startDate.plusDays(14));
            while (kekDates.get(kekDates.size() - 1).lteq(endDate)) {
                DateTime kek = kekDates.get(kekDates.size() - 1).plusDays(14);
                DateTime closingDate = this.endDate;
                if (closingDate != null && closingDate.lteq(kek)) {
                    break;
                }
                kekDates.add(kek);
            }
        }

        // Staged epicrisis dates every 10 days from the start
        List<DateTime> epicDates = new ArrayList<>();
        // Same stepping as the KEK loop, with 10-day steps.
        if (this.endDate == null || startDate.numDaysFrom(endDate) >= 10) {
            epicDates.add(startDate.plusDays(10));
            while (epicDates.get(epicDates.size() - 1).lteq(endDate)) {
                DateTime epic = epicDates.get(epicDates.size() - 1).plusDays(10);
                DateTime closingDate = this.endDate;
                if (closingDate != null && closingDate.lteq(epic)) {
                    break;
                }
                epicDates.add(epic);
            }
        }

        // The TreeMap orders dates in time and joins a KEK and an epicrisis that fall on one day
        // into one entry. There KEK comes first, because its list is added first.
        @SuppressWarnings("RedundantTypeArguments") Map<DateTime, List<ExamKind>> dates = new TreeMap<DateTime, List<ExamKind>>();

        for (DateTime date : kekDates) {
            List<ExamKind> kinds = dates.get(date);
            if (kinds == null) {
                kinds = new ArrayList<>();
                dates.put(date, kinds);
            }
            kinds.add(ExamKind.KEK);
        }

        for (DateTime date : epicDates) {
            List<ExamKind> kinds = dates.get(date);
            if (kinds == null) {
                kinds = new ArrayList<>();
                dates.put(date, kinds);
            }
            kinds.add(ExamKind.EPIC);
        }

        // The map can be empty only when a closing date is set less than 10 days after the start,
        // since an open certificate always gets one date of each kind.
        if (dates.isEmpty()) {
            setDescriptionHtml("");
            return;
        }

        StringBuilder sb = new StringBuilder();
        int kekCount = 0;
        int epicCount = 0;
        for (DateTime date : dates.keySet()) {
            for (ExamKind kind : dates.get((date))) {
                if (kind == ExamKind.KEK) {
                    // A date past the end is shown as upcoming, with the days left, only while no
                    // KEK has been numbered yet. This happens for an open certificate whose first
                    // KEK is still ahead: a start on 10 March with today 20 March gives a KEK on
                    // 24 March with 4 days left. Later future dates are numbered like past ones.
                    if (kekCount == 0 && date.gt(endDate)) {
                        sb.append("КЭК состоится").append(" ")
                                .append(DateFormatter.format(date, "DD.MM.YYYY, WWWW"))
                                .append(" (осталось ").append(endDate.numDaysFrom(date)).append(")")
                                .append("\n");
                    } else {
                        sb.append("КЭК №").append(++kekCount).append(" ")
                                .append(DateFormatter.format(date, "DD.MM.YYYY, WWWW"))
                                .append("\n");
                    }
                } else {
                    // Same rule as for KEK, with its own counter.
                    if (epicCount == 0 && date.gt(endDate)) {
                        sb.append("Этапный эпикриз состоится").append(" ")
                                .append(DateFormatter.format(date, "DD.MM.YYYY, WWWW"))
                                .append(" (осталось ").append(endDate.numDaysFrom(date)).append(")")
                                .append("\n");
                    } else {
                        sb.append("Этапный эпикриз №").append(++epicCount).append(" ")
                                .append(DateFormatter.format(date, "DD.MM.YYYY, WWWW"))
                                .append("\n");
                    }
                }
            }
        }

        setDescriptionHtml(sb.toString());
    }

    @Override
    protected List<CalcFieldState> getExtraFieldStates() {
        List<CalcFieldState> states = new ArrayList<>();
        // Uses the formatted field text, and adds the closing date only once it has been chosen.
        states.add(new CalcFieldState("Дата выдачи больничного листа", startDateView.getText().toString()));
        if (endDate != null) {
            states.add(new CalcFieldState("Дата закрытия больничного листа", endDateView.getText().toString()));
        }
        return states;
    }

    @Override
    protected boolean areInputsValid() {
        return startDate != null;
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_certificate_of_incapacity, container, false);

        startDateView = view.findViewById(R.id.date);
        endDateView = view.findViewById(R.id.date_end);

        startDateView.setOnTouchListener((field, event) -> onStartFieldTouch(field, event));
        endDateView.setOnTouchListener((field, event) -> onEndFieldTouch(field, event));

        setResultHint("Результат");
        setDescriptionHint("");

        return view;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // A missing end date is stored as null, and the restore below checks each date for null
        // before using it.
        outState.putSerializable("date", startDate);
        outState.putSerializable("date.end", endDate);
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            startDate = (DateTime) savedInstanceState.getSerializable("date");
            if (startDate != null) {
                startDateView.setText(DateFormatter.format(startDate, "D MMM YYYY, WWWW"));
            }

            endDate = (DateTime) savedInstanceState.getSerializable("date.end");
            if (endDate != null) {
                endDateView.setText(DateFormatter.format(endDate, "D MMM YYYY, WWWW"));
            }

            updateResult();

            // Reattach listeners to a picker that survived recreation
            DatePickerFragment dialog = (DatePickerFragment) getFragmentManager().findFragmentByTag("dialog.start");
            // Setting this instance's listener ties a picker that survived recreation to the
            // restored fields and views. Its range is then set again from the restored dates.
            if (dialog != null) {
                dialog.setOnDateSetListener(startDateListener);
                if (endDate != null) {
                    dialog.setDateRange(endDate.minusDays(365), endDate);
                } else {
                    dialog.setDateRange(today.minusDays(365), today);
                }
            } else {
                dialog = (DatePickerFragment) getFragmentManager().findFragmentByTag("dialog.end");
                if (dialog != null) {
                    dialog.setOnDateSetListener(endDateListener);
                    if (startDate != null) {
                        dialog.setDateRange(startDate, today);
                    } else {
                        dialog.setDateRange(today.minusDays(365), today);
                    }
                }
            }
        }
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        // Clearing both dates makes areInputsValid fail until a new start date is picked.
        startDateView.setText("");
        endDateView.setText("");
        startDate = null;
        endDate = null;
    }

    /**
     * Tags each scheduled date in the merged map, so the output loop can number the two series
     * separately.
     */
    private enum ExamKind {
        KEK, EPIC
    }
}
