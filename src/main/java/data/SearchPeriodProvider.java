package data;

import app.core.CalendarUtils;
import app.repository.SearchPeriodSource;

public class SearchPeriodProvider implements SearchPeriodSource {

    /**
     * getStartDate and getNextDate share startOffset, and both ends of the period use daysCount,
     * so changing a value moves them together.
     */
    private final int daysCount = 7;
    private final int startOffset = 1;
    private final int stepCount = 1;


    @Override
    public pa.a_2 getFirstDay() {
        return CalendarUtils.withFirstDay(CalendarUtils.defaultCalendar(), 18);
    }

    /**
     * @return starting date of last week period
     */
    @Override
    public pa.a_2 getStartDate() {
        // Each call starts from a fresh default calendar, so the result depends on when it is
        // called.
        pa.a_2 calendarDate = CalendarUtils.withFirstDayOfWeek(CalendarUtils.defaultCalendar(), 1);
        return calendarDate.N(startOffset).S(daysCount);
    }

    /**
     * @return ending date of last week period
     */
    @Override
    public pa.a_2 getEndDate() {
        return CalendarUtils.defaultCalendar().S(daysCount);
    }


    /**
     * Calculates next date for specified date from offset
     */
    @Override
    public pa.a_2 getNextDate(pa.a_2 from) {
        return CalendarUtils.withFirstDayOfWeek(from, 1).N(startOffset);
    }

    /**
     * The latest selectable date is defined as the period's end date, so the two cannot drift
     * apart.
     */
    @Override
    public pa.a_2 getMaxDate() {
        return getEndDate();
    }
}
