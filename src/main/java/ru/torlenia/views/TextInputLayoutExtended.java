/*
 * Adds shortcuts to TextInputLayout for the inner field's text, cursor, listeners and end
 * drawable. It also sets error and helper text from string resources. The context stored at
 * construction resolves those resources and drawables. setEndDrawableRes and
 * setDrawableTouchListener work together with DrawableTouchListener, which reads the field's
 * compound drawables when it is built.
 */
package ru.torlenia.views;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Helpers around the inner edit text. Each method that uses getEditText() throws noEditTextException when
 * getEditText() returns null.
 */
public class TextInputLayoutExtended extends TextInputLayout {

    /**
     * One instance, created with the layout, is thrown by every call that finds no edit text.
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
        // Acts only when error display is enabled; setError(null) then removes the message.
        if (isErrorEnabled()) {
            setError(null);
        }
    }

    public void clearHelperText() {
        // Mirrors clearError: helper text is cleared only while helper text is enabled.
        if (isHelperTextEnabled()) {
            setHelperText(null);
        }
    }

    public String getInputText() {
        if (getEditText() == null) throw noEditTextException;
        // Returns the current text as a String; an empty field gives an empty string.
        return getEditText().getText().toString();
    }

    public boolean hasEndIcon() {
        return getEndIconDrawable() != null;
    }

    public void removeTouchListener() {
        if (getEditText() == null) throw noEditTextException;
        getEditText().setOnTouchListener(null);
    }

    public void clearCompoundDrawables() {
        if (getEditText() == null) throw noEditTextException;
        // Zero resource ids mean no drawable, so all four slots are emptied.
        getEditText().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void removeTextWatcher(TextWatcher textWatcher) {
        if (getEditText() == null) throw noEditTextException;
        getEditText().removeTextChangedListener(textWatcher);
    }

    public void setDrawableTouchListener(DrawableTouchListener drawableTouchListener) {
        if (getEditText() == null) throw noEditTextException;
        // Build the DrawableTouchListener after the end drawable is set, because its constructor
        // captures the compound drawables.
        getEditText().setOnTouchListener(drawableTouchListener);
    }

    public void setEndDrawableRes(int res) {
        if (getEditText() == null) throw noEditTextException;
        // The drawable goes into the right slot with its intrinsic bounds, which is the slot and
        // size RightDrawableTouchListener tests. AppCompatResources also loads vector drawables.
        getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(context, res), null);
    }

    public void setErrorRes(int res) {
        setError(context.getString(res));
    }

    public void setHelperTextRes(int helperTextRes) {
        setHelperText(context.getString(helperTextRes));
    }

    public void moveCursorToEnd() {
        if (getEditText() == null) throw noEditTextException;
        // Putting the selection at the text length moves the cursor after the last character; for
        // example, position 5 for "hello".
        getEditText().setSelection(getEditText().getText().length());
    }

    public void setInputText(CharSequence text) {
        if (getEditText() == null) throw noEditTextException;
        getEditText().setText(text);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        if (getEditText() == null) throw noEditTextException;
        getEditText().addTextChangedListener(textWatcher);
    }

    public void clearText() {
        if (getEditText() == null) throw noEditTextException;
        getEditText().setText("");
    }
}
