/*
 * Computes date limits relative to the current day through CalendarUtils: a minimum birth date
 * eighteen years back and several dates one week ahead.
 */
package app.data;

import app.core.CalendarUtils;

import hirondelle.date4j.DateTime;

import app.repository.CycleSettingsSource;

public class CycleSettings implements CycleSettingsSource {

    private final int cycleLength;
    private final int startOffset;
    private final int stepSize;

    public CycleSettings() {
        cycleLength = 7;
        startOffset = 1;
        stepSize = 1;
    }

    @Override
    public DateTime getMinBirthDate() {
        // A person born on this date turns eighteen today.
        return CalendarUtils.minusYears(CalendarUtils.today(), 18);
    }

    @Override
    public DateTime getDefaultEndDate() {
        // The date goes back one month and forward one month before the week is added, so any
        // month-end adjustment CalendarUtils makes carries into the result.
        DateTime date = CalendarUtils.today();
        date = CalendarUtils.minusMonths(date, 1);
        date = CalendarUtils.plusMonths(date, 1);
        date = date.plusDays(7);
        return date;
    }

    @Override
    public DateTime getWeekFromToday() {
        return CalendarUtils.today().plusDays(7);
    }

    @Override
    public DateTime getStartDateFrom(DateTime endDate) {
        // Applies the same one-month-back, one-month-forward round trip to the given end date
        // instead of to today.
        return CalendarUtils.plusMonths(CalendarUtils.minusMonths(endDate, 1), 1);
    }

    @Override
    public DateTime getMaxCycleDate() {
        return CalendarUtils.today().plusDays(7);
    }
}
