/*
 * Null-tolerant string helpers for blank checks, capitalization, search, HTML-to-text conversion,
 * trimming, regex matching and joining.
 */
package app.common;

import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isBlank(String cs) {
        // Whitespace-only strings count as blank, so "  " is blank.
        return cs == null || cs.isEmpty() || cs.trim().isEmpty();
    }

    public static boolean isNotBlank(String cs) {
        return !isBlank(cs);
    }

    public static String capitalize(String str) {
        if (StringUtils.isBlank(str)) {
            // Whitespace-only input also gives "", not the original string.
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            // Only the first character changes, so "hELLO" becomes "HELLO". A leading space is
            // left as it is, because toUpperCase does not change it.
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    public static boolean containsIgnoreCase(String haystack, String needle) {
        if (haystack == null || needle == null) {
            return false;
        }
        // Both sides are upper-cased with the default locale before the substring test.
        return haystack.toUpperCase().contains(needle.toUpperCase());
    }

    public static String substringBeforeLast(String str, String separator) {
        if (str == null) {
            return null;
        }
        if (str.contains(separator)) {
            int lastIndexOf = str.lastIndexOf(separator);
            // For "a.b.c" with separator ".", lastIndexOf gives 3 and the result is "a.b". A
            // string without the separator is returned whole.
            return str.substring(0, lastIndexOf);
        }
        return str;
    }

    public static String fromHtml(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        CharSequence text = HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY);

        // All newlines are removed rather than replaced, so text on separate lines is joined with
        // no space between.
        return text.toString().replace("\n", "").trim();
    }

    /*
     * Возвращает пустую строку при обнаружении null, иначе вернет исходное значение
     * */
    public static String nullToEmpty(String str) {
        return (str == null) ? "" : str;
    }

    /*
     * Возвращает результат str.trim(), если это безопасно (например, не выбрасывает NPE)
     * */
    public static String trimSafely(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return str.trim();
    }

    public static String capitalizeFirstLetterOnly(String value) {
        if ((value == null) || (value.length() == 0)) {
            return value;
        }

        String valueLowerCase = value.toLowerCase();
        // Everything is lowered first, so "hELLO" becomes "Hello".
        return valueLowerCase.substring(0, 1).toUpperCase() + valueLowerCase.substring(1);
    }

    public static boolean matchesRegex(CharSequence input, String regex) {
        // The pattern is compiled on every call, and matches() requires the whole input to match,
        // not just part of it.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    /**
     * Вернет строку, разделенную разделителем,
     * или пустую строку, если значения нет (null)
     */
    public static String join(CharSequence separator, Iterable<?> values) {
        if (values == null) {
            return "";
        } else {
            return TextUtils.join(separator, values);
        }
    }
}
