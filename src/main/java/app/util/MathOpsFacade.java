/*
 * Static passthroughs to MathOps for max, min and clamp on int and long, plus the IntStepRange and
 * DatePeriod builders. Each method forwards its arguments unchanged and returns the MathOps
 * result.
 */
package app.util;

import org.jetbrains.annotations.NotNull;

public final class MathOpsFacade extends MathOps {

    public static int max(int a, int b) {
        return MathOps.max(a, b);
    }

    public static long max(long a, long b) {
        return MathOps.max(a, b);
    }

    public static int min(int a, int b) {
        return MathOps.min(a, b);
    }

    public static long min(long a, long b) {
        return MathOps.min(a, b);
    }

    public static int clamp(int value, int min, int max) {
        return MathOps.clamp(value, min, max);
    }

    public static long clamp(long value, long min, long max) {
        return MathOps.clamp(value, min, max);
    }

    /**
     * The NotNull annotation promises callers a non-null result from the forwarded call.
     */
    @NotNull
    public static IntStepRange date(int day, int month) {
        return MathOps.date(day, month);
    }

    @NotNull
    public static DatePeriod datePeriod(int minDate, int maxDate) {
        return MathOps.datePeriod(minDate, maxDate);
    }

}
