package text;

/**
 * A string with a cursor position, as a text mask reads and returns it.
 */
public class ChangePhoneBindingBase {

    private final String string;
    private final int caretPosition;
    private final Cursor.Behavior behavior;

    public ChangePhoneBindingBase(String string, int caretPosition, Cursor.Behavior behavior) {
        this.string = string;
        this.caretPosition = caretPosition;
        this.behavior = behavior;
    }

    public String asString() {
        return string;
    }

    public int getCaretPosition() {
        return caretPosition;
    }

    public static class Cursor {

        /**
         * Which way the cursor leans; autocomplete adds the fixed characters that follow.
         */
        public static class Behavior {
            private final boolean autocomplete;

            public Behavior(boolean autocomplete) {
                this.autocomplete = autocomplete;
            }

            public boolean isAutocomplete() {
                return autocomplete;
            }
        }
    }
}
