/*
 * Predicates for form input: e-mail format via the platform's pattern, a minimum length, and four-
 * or six-digit codes.
 */
package app.core;

import android.text.TextUtils;
import android.util.Patterns;

public class InputValidator {

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean hasMinLength(final String input) {
        // Needs at least 6 characters. A null input throws.
        return input.length() > 5;
    }

    public static boolean isSixDigitCode(String smsCode) {
        return smsCode != null && smsCode.length() == 6
                && TextUtils.isDigitsOnly(smsCode);
    }

    public static boolean isFourDigitCode(String smsCode) {
        return smsCode != null && smsCode.length() == 4
                && TextUtils.isDigitsOnly(smsCode);
    }
}
