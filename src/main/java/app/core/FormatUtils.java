/*
 * Static string helpers for amounts, whitespace, masked codes and rounded numbers. The amount
 * formatters chain: formatRuble appends the ruble sign through formatWithUnit, which appends a
 * unit to formatMoney, which feeds formatAmount. The mask helpers wrap the input in a
 * ChangePhoneBindingBase with the cursor at the end and apply a TextMask.
 */
package app.core;

import android.content.Context;
import android.text.format.Formatter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import javax.annotation.Nullable;

import mask.TextMask;

import text.ChangePhoneBindingBase;

public abstract class FormatUtils {

    public static String formatFileSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    /**
     * Возвращает сумму с тысячными пробелами
     *
     * @param amount - сумма
     * @return 0 || 123 456 || 123456.78
     */
    public static String formatAmount(float amount) {
        double amountDouble = toDouble(amount);
        double decimal = amountDouble - Math.floor(amountDouble);

        if (decimal == 0) {
            // Whole amounts get grouping separators from the default locale, with commas swapped
            // for spaces: 123456 gives 123 456.
            return String.format("%,d", (int) Math.floor(amountDouble))
                         .replace(',', ' ');
        } else {
            // Fractions are truncated to kopecks, not rounded, and are always shown with two
            // digits and no grouping: 12.345 becomes 1234 and then 12.34, and 1.5 becomes 1.50.
            int cop = BigDecimal.valueOf(amountDouble).movePointRight(2).setScale(0, RoundingMode.FLOOR).intValue();
            return String.valueOf(BigDecimal.valueOf(cop, 2));
        }
    }

    public static String formatDecimal(double value) {
        // Locale.ROOT keeps a dot as the decimal separator whatever the device locale.
        return String.format(Locale.ROOT, "%.2f", value);
    }

    public static String removeWhitespace(String str) {
        return replaceWhitespace(str, "");
    }

    public static String replaceWhitespace(String str, String replacement) {
        // если на вход прилетает null, не упадёт
        if (str != null && !str.isEmpty()) {
            // Trimming first drops edge whitespace instead of replacing it, and each inner run
            // collapses to one replacement: " a  b " with "-" gives "a-b". Null and empty input is
            // returned unchanged.
            return str.trim().replaceAll("\\s+", replacement);
        }

        return str;
    }

    /**
     * Unlike applyMask there is no null check, since code.length() is read directly.
     */
    public static String formatCode(String code) {
        final TextMask formatPattern = new TextMask("[00] [00]");

        // установка строки с указанием положения курсора в конце строки
        final ChangePhoneBindingBase ckv = new ChangePhoneBindingBase(code, code.length(), new ChangePhoneBindingBase.Cursor.Behavior(false));

        // применение маски к строке
        return formatPattern.apply(ckv)
                            .getFormatted()
                            .asString();
    }

    @Nullable
    public static String applyMask(String mask, @Nullable String value) {
        if (value == null) return null;
        final TextMask formatPattern = new TextMask(mask);

        // установка строки с указанием положения курсора в конце строки
        final ChangePhoneBindingBase ckv = new ChangePhoneBindingBase(value, value.length(), new ChangePhoneBindingBase.Cursor.Behavior(false));

        // применение маски к строке
        return formatPattern.apply(ckv)
                            .getFormatted()
                            .asString();
    }

    public static String formatInn(String inn) {
        return applyMask("[00000000000]", inn);
    }

    public static String formatPhoneNumber(String phoneNumber) {
        return applyMask("+7 ([000]) [000]-[00]-[00]", phoneNumber);
    }

    public static String formatMoney(float amount) {
        boolean isWholeNumber = amount - Math.floor(amount) == 0;
        return formatAmount(isWholeNumber ? Math.round(amount) : amount);
    }

    public static String formatWithUnit(float amount, String unit) {
        return formatMoney(amount) + " " + unit;
    }

    /**
     * For example, 1500 gives "1 500 ₽".
     */
    public static String formatRuble(float amount) {
        return formatWithUnit(amount, "₽");
    }

    private static boolean isWhole(double a) {
        return a % 1 == 0;
    }

    public static double roundTo(double value, int precision) {
        if (precision < 1) {
            return Math.round(value);
        }

        long multiplier = 1L;
        for (int i = 0; i < precision; i++) {
            multiplier *= 10;
        }

        // The scaled value is truncated, then moved one away from zero when the first dropped digit
        // is 5 or more. Example: 0.25 at precision 1 gives 2, then 25 % 10 = 5, so 3 → 0.3.
        long tmp = (long) (multiplier * value);
        tmp = Math.abs((long) (multiplier * value * 10) % 10) > 4 ? tmp + (value < 0 ? -1 : 1) : tmp;
        // The result is built from the unscaled digits with precision as the scale, so 3 at
        // precision 1 is exactly 0.3 before conversion; for -0.25 the remainder -5 has absolute
        // value 5, so tmp goes from -2 to -3, giving -0.3.
        return BigDecimal.valueOf(tmp, precision).doubleValue();
    }

    @Deprecated
    public static float roundFloat(float value, int precision) {
        if (precision < 1) {
            return Math.round(value);
        }

        int multiplier = 1;
        for (int i = 0; i < precision; i++) {
            multiplier *= 10;
        }

        int tmp = (int) (multiplier * value);
        tmp = (int) (multiplier * 10 * value) % 10 > 4 ? tmp + 1 : tmp;
        return BigDecimal.valueOf(tmp, precision).floatValue();
    }

    public static String formatRounded(double value, int precision) {
        final double rounded = roundTo(value, precision);
        // Whole results print without a fractional part, so 3.0 gives "3" while 2.5 gives "2.5".
        return isWhole(rounded) ? String.valueOf((long) rounded) : String.valueOf(rounded);
    }

    public static double toDouble(float value) {
        // Float.toString yields the shortest decimal that identifies the float, so 0.1f becomes
        // 0.1 rather than 0.10000000149011612.
        return Double.valueOf(Float.valueOf(value).toString());
    }
}
