package app.core;

import java.util.TimeZone;

import pa.a_2;

public class CalendarUtils {

    public static a_2 withFirstDay(a_2 src, int firstDay) {
        return src.M(firstDay, 0, 0, 0, 0, 0, 0, a_2.a_3.FirstDay);
    }

    public static a_2 defaultCalendar() {
        // The device's default time zone is read on every call, so a zone change shows up in the
        // next result.
        return a_2.O(TimeZone.getDefault());
    }

    public static a_2 withFirstDayOfWeek(a_2 src, int firstDay) {
        return ru.torlenia.R(firstDay, 0, 0, 0, 0, 0, 0, a_2.a_3.FirstDay);
    }
}
