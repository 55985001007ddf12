package ru.torlenia.views;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Helpers around the inner edit text. Each method that uses J() throws noEditTextException when
 * J() returns null.
 */
public class TextInputLayoutExtended extends TextInputLayout {

    /**
     * One instance, created with the layout, is thrown by every method. Its stack trace therefore
     * points at construction, not at the failing call.
     */
    protected RuntimeException noEditTextException = new RuntimeException("No EditText found. Have you forgot to add in inside layout file?");
    private final Context context;

    public TextInputLayoutExtended(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TextInputLayoutExtended(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
    }

    public void clearError() {
        if (c0()) {
            B0(null);
        }
    }

    public void clearHelperText() {
        if (d0()) {
            I0(null);
        }
    }

    public String getInputText() {
        if (J() == null) throw noEditTextException;
        return J().getText().toString();
    }

    public boolean hasEndIcon() {
        return N() != null;
    }

    public void removeTouchListener() {
        if (J() == null) throw noEditTextException;
        J().setOnTouchListener(null);
    }

    public void clearCompoundDrawables() {
        if (J() == null) throw noEditTextException;
        J().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void removeTextWatcher(TextWatcher textWatcher) {
        if (J() == null) throw noEditTextException;
        J().removeTextChangedListener(textWatcher);
    }

    public void setDrawableTouchListener(DrawableTouchListener drawableTouchListener) {
        if (J() == null) throw noEditTextException;
        J().setOnTouchListener(drawableTouchListener);
    }

    public void setEndDrawableRes(int res) {
        if (J() == null) throw noEditTextException;
        // The drawable goes in the right slot (index 2), the one RightDrawableTouchListener
        // checks.
        J().setCompoundDrawablesWithIntrinsicBounds(null, null, h.a_2.b(context, res), null);
    }

    /**
     * Needs no edit text, so it does not throw noEditTextException.
     */
    public void setErrorRes(int res) {
        B0(context.getString(res));
    }

    public void setHelperTextRes(int helperTextRes) {
        I0(context.getString(helperTextRes));
    }

    public void moveCursorToEnd() {
        if (J() == null) throw noEditTextException;
        // The cursor goes after the last character. For "abc" that is position 3.
        J().setSelection(J().getText().length());
    }

    public void setInputText(CharSequence text) {
        if (J() == null) throw noEditTextException;
        J().setText(text);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        if (J() == null) throw noEditTextException;
        J().addTextChangedListener(textWatcher);
    }

    public void clearText() {
        if (J() == null) throw noEditTextException;
        J().setText("");
    }
}
