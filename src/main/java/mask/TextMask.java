package mask;

import text.ChangePhoneBindingBase;

/**
 * Text mask such as "+7 ([000]) [000]-[00]-[00]": characters in brackets take input ('0' a digit,
 * '9' an optional digit, 'A'/'a' a letter, '_'/'-' a letter or digit), the others are fixed and are
 * written as they stand (an equal input character is taken up by them).
 */
public class TextMask {

    private final String format;

    public TextMask(String format) {
        this.format = format;
    }

    public Result apply(ChangePhoneBindingBase text) {
        String input = text.asString();
        StringBuilder out = new StringBuilder();
        int i = 0;
        boolean inBrackets = false;
        for (char m : format.toCharArray()) {
            if (m == '[' || m == ']') {
                inBrackets = m == '[';
                continue;
            }
            if (i >= input.length()) break;
            if (inBrackets) {
                while (i < input.length() && !accepts(m, input.charAt(i))) i++;
                if (i >= input.length()) break;
                out.append(input.charAt(i++));
            } else {
                if (input.charAt(i) == m) i++;
                out.append(m);
            }
        }
        return new Result(new ChangePhoneBindingBase(out.toString(), out.length(), new ChangePhoneBindingBase.Cursor.Behavior(false)));
    }

    private static boolean accepts(char slot, char c) {
        switch (slot) {
            case '0':
            case '9':
                return Character.isDigit(c);
            case 'A':
            case 'a':
                return Character.isLetter(c);
            default:
                return Character.isLetterOrDigit(c);
        }
    }

    public static class Result {
        private final ChangePhoneBindingBase formatted;

        Result(ChangePhoneBindingBase formatted) {
            this.formatted = formatted;
        }

        public ChangePhoneBindingBase getFormatted() {
            return formatted;
        }
    }
}
