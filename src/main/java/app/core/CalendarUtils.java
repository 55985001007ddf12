/*
 * Thin helpers over date4j DateTime that read the current moment or today's date in the device's
 * default time zone and shift dates by whole years or months.
 */
package app.core;

import java.util.TimeZone;

import hirondelle.date4j.DateTime;

public class CalendarUtils {

    public static DateTime withFirstDay(DateTime src, int firstDay) {
        return src.minus(firstDay, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay);
    }

    public static DateTime defaultCalendar() {
        return DateTime.now(TimeZone.getDefault());
    }

    public static DateTime withFirstDayOfWeek(DateTime src, int firstDay) {
        return src.plus(firstDay, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay);
    }

    public static DateTime today() {
        return DateTime.today(TimeZone.getDefault());
    }

    /**
     * minusYears, minusMonths and plusMonths pass DayOverflow.LastDay. When the target month is
     * shorter, the day is clamped to its last day, so the 31st minus one month lands on the 30th
     * or on the end of February instead of rolling into the following month.
     */
    public static DateTime minusYears(DateTime src, int years) {
        return src.minus(years, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay);
    }

    public static DateTime minusMonths(DateTime src, int months) {
        return src.minus(0, months, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay);
    }

    public static DateTime plusMonths(DateTime src, int months) {
        return src.plus(0, months, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay);
    }
}
