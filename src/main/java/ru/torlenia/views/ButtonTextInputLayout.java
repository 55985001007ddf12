/*
 * Text input layout whose field acts like a button. It cannot take focus, open a keyboard, select
 * text or offer suggestions, but a click on either the layout or its EditText reaches the same
 * listener. The read-only state is applied again on every layout pass, once the EditText child
 * exists.
 */
package ru.torlenia.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

public class ButtonTextInputLayout extends TextInputLayoutExtended {

    public ButtonTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void disableInputSuggestions() {
        // ORs in the no-suggestions flag and keeps any flags already set.
        getEditText().setInputType(getEditText().getInputType() |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    private void disableTextSelection() {
        // Sets the current type again as a raw type, which changes no other state of the field.
        getEditText().setRawInputType(getEditText().getInputType());
        getEditText().setTextIsSelectable(false);
    }

    private void applyReadOnlyState() {
        // getEditText is null until the child is added; this throws the parent's
        // noEditTextException instead of failing later.
        if(getEditText() == null) {
            throw noEditTextException;
        }
        getEditText().setFocusable(false);
        getEditText().setFocusableInTouchMode(false);
        getEditText().setLongClickable(false);
        // The EditText stays clickable so taps on it still reach the listener from
        // setOnClickListener.
        getEditText().setClickable(true);
        disableTextSelection();
        disableInputSuggestions();

        setClickable(true);
        setLongClickable(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Running after super.onLayout means the children are in place; since it runs on every
        // layout, other changes to these flags are overwritten.
        applyReadOnlyState();
    }

    @Override
    public void setOnClickListener(final View.OnClickListener listener) {
        if(getEditText() == null) {
            throw noEditTextException;
        }
        super.setOnClickListener(listener);
        // With the listener on both views, a tap anywhere on the field fires it; call this only
        // after the EditText exists.
        getEditText().setOnClickListener(listener);
    }

    public ButtonTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
