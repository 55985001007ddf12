/*
 * Builds search dates from CalendarUtils using fixed offsets: a seven-day span and a one-day step
 * back. The start and end dates are both pushed a week past the current calendar position, and the
 * maximum date equals the end date.
 */
package data;

import app.core.CalendarUtils;
import app.repository.SearchPeriodSource;
import hirondelle.date4j.DateTime;

public class SearchPeriodProvider implements SearchPeriodSource {

    private final int daysCount = 7;
    private final int startOffset = 1;
    private final int stepCount = 1;


    @Override
    public DateTime getFirstDay() {
        return CalendarUtils.withFirstDay(CalendarUtils.defaultCalendar(), 18);
    }

    /**
     * @return starting date of last week period
     */
    @Override
    public DateTime getStartDate() {
        // Takes the week-start date CalendarUtils gives for day 1, steps back one day and then
        // forward seven, a net six days. For example, a week start on the 10th gives the 16th.
        DateTime calendarDate = CalendarUtils.withFirstDayOfWeek(CalendarUtils.defaultCalendar(), 1);
        return calendarDate.minusDays(startOffset).plusDays(daysCount);
    }

    /**
     * @return ending date of last week period
     */
    @Override
    public DateTime getEndDate() {
        // Seven days after the default calendar date.
        return CalendarUtils.defaultCalendar().plusDays(daysCount);
    }


    /**
     * Calculates next date for specified date from offset
     */
    @Override
    public DateTime getNextDate(DateTime from) {
        // One day before the week-start date that CalendarUtils returns for the given date.
        return CalendarUtils.withFirstDayOfWeek(from, 1).minusDays(startOffset);
    }

    @Override
    public DateTime getMaxDate() {
        return getEndDate();
    }
}
