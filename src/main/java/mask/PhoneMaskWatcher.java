package mask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import text.ChangePhoneBindingBase;

/**
 * Keeps the text of a field in the form of a TextMask while it is typed, and reports whether all
 * required places are filled, the characters typed into them and the formatted text.
 */
public class PhoneMaskWatcher implements TextWatcher {

    public interface ValueListener {
        void onValueChanged(boolean maskFilled, String extractedValue, String formattedValue);
    }

    private final String format;
    private final TextMask mask;
    private final boolean autocomplete;
    private final EditText field;
    private final TextWatcher listener;
    private final ValueListener valueListener;
    private boolean formatting;

    public PhoneMaskWatcher(String format, boolean autocomplete, EditText field, TextWatcher listener, ValueListener valueListener) {
        this.format = format;
        this.mask = new TextMask(format);
        this.autocomplete = autocomplete;
        this.field = field;
        this.listener = listener;
        this.valueListener = valueListener;
    }

    /**
     * Creates the watcher and adds it to the field.
     */
    public static PhoneMaskWatcher install(EditText field, String format, ValueListener valueListener) {
        PhoneMaskWatcher watcher = new PhoneMaskWatcher(format, true, field, null, valueListener);
        field.addTextChangedListener(watcher);
        return watcher;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (listener != null && !formatting) listener.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null && !formatting) listener.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        String input = s.toString();
        String formatted = mask.apply(new ChangePhoneBindingBase(input, input.length(), new ChangePhoneBindingBase.Cursor.Behavior(autocomplete)))
                .getFormatted().asString();
        if (!formatted.equals(input)) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            if (field != null) field.setSelection(s.length());
        }
        if (listener != null) listener.afterTextChanged(s);
        if (valueListener != null) report(formatted);
    }

    /**
     * Walks the format beside the formatted text: characters in brackets are typed ones; a missing
     * one in a required place ('9' is optional) leaves the mask unfilled.
     */
    private void report(String formatted) {
        StringBuilder extracted = new StringBuilder();
        boolean filled = true;
        boolean inBrackets = false;
        int i = 0;
        for (char m : format.toCharArray()) {
            if (m == '[' || m == ']') {
                inBrackets = m == '[';
                continue;
            }
            if (i >= formatted.length()) {
                if (inBrackets && m != '9') filled = false;
                continue;
            }
            if (inBrackets) extracted.append(formatted.charAt(i));
            i++;
        }
        valueListener.onValueChanged(filled, extracted.toString(), formatted);
    }
}
