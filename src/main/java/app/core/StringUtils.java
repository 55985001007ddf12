/*
 * Null-tolerant string helpers for case changes, blank checks, joining, regex matching, trimming
 * and turning HTML into a single plain line.
 */
package app.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Blank input, including whitespace only, gives "" rather than null; "abc" becomes "Abc" and
     * the rest of the string is left as it is.
     */
    public static String upperFirst(@Nullable String string) {
        if (isBlank(string)) {
            return "";
        }

        final char firstLetter = string.charAt(0);

        if (Character.isUpperCase(firstLetter)) {
            return string;
        }

        return new StringBuilder(string.length())
                .append(Character.toUpperCase(firstLetter))
                .append(string.substring(1))
                .toString();
    }

    /**
     * Проверка, что строка содержит строку, игнорируя регистр
     */
    public static boolean containsIgnoreCase(@Nullable String where, @Nullable String what) {
        if (where == null || what == null) {
            return false;
        }

        // Both sides are uppercased with the default locale, and an empty what always matches.
        return where.toUpperCase().contains(what.toUpperCase());
    }

    /**
     * Делает первую букву строки заглавной, все остальные строчными
     */
    public static String capitalizeSentence(String input) {

        if (input == null || input.length() == 0) {
            return input;
        }

        // Unlike upperFirst, the rest is lowercased, so "hELLO wORLD" becomes "Hello world".
        String lowerCaseInput = input.toLowerCase();
        return lowerCaseInput.substring(0, 1).toUpperCase()
                + lowerCaseInput.substring(1);
    }

    public static boolean isBlank(@Nullable String string) {
        return string == null || string.isEmpty() || string.trim().isEmpty();
    }

    public static String join(CharSequence delimiter, @Nullable Iterable<?> tokens) {
        if (tokens == null) {
            return "";
        }

        return TextUtils.join(delimiter, tokens);
    }

    public static boolean matchesPattern(CharSequence input, String pattern) {
        // The pattern is compiled on each call and must match the whole input, not just part of
        // it.
        return Pattern.compile(pattern).matcher(input).matches();
    }

    public static boolean isNotBlank(@Nullable String string) {
        return !isBlank(string);
    }

    public static String substringBeforeLast(@Nullable String source, String target) {
        if (source == null) {
            return null;
        }

        if (!source.contains(target)) {
            return source;
        }

        // Cuts at the last occurrence, so "a.b.c" with "." gives "a.b".
        return source.substring(0, source.lastIndexOf(target));
    }

    public static String htmlToText(@Nullable String html) {
        if (TextUtils.isEmpty(html)) return "";

        // Newlines are removed, not replaced with spaces, so "<p>a</p><p>b</p>" comes out as "ab".
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
                .toString()
                .replace("\n", "")
                .trim();
    }

    public static String nullToEmpty(@Nullable String string) {
        if (string == null) return "";
        else return string;
    }

    public static String trimIfNotEmpty(@Nullable String string) {
        // Null and empty strings come back unchanged, so null stays null.
        if (string == null || string.isEmpty()) return string;
        else return string.trim();
    }
}
