package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import hirondelle.date4j.DateTime;

/**
 * Formats dates for display in Russian: server timestamps (ISO 8601 with an offset) and Dates with
 * SimpleDateFormat patterns, and date4j values with date4j patterns.
 */
public final class DateFormatter {

    private static final Locale LOCALE = new Locale("ru");

    /**
     * A timestamp that cannot be parsed is returned unchanged; null gives null.
     */
    public static String format(String timestamp, String pattern) {
        if (timestamp == null) {
            return null;
        }
        try {
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
            return new SimpleDateFormat(pattern, LOCALE).format(parser.parse(timestamp));
        } catch (ParseException e) {
            return timestamp;
        }
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, LOCALE).format(date);
    }

    public static String format(DateTime date, String pattern) {
        return date.format(pattern, LOCALE);
    }

    public static String formatRange(DateTime begin, DateTime end, String pattern, String separator) {
        return format(begin, pattern) + separator + format(end, pattern);
    }
}
