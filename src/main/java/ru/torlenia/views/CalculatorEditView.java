/*
 * Wraps an inflated layout holding an input EditText and a separate hint EditText, and at
 * construction applies XML attributes for the input's length limit, input type and IME options and
 * for the hint text. Callers then read the typed text as a String or a float, replace it, or
 * forward editor actions to the input.
 */
package ru.torlenia.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.torlenia.R;
import ru.torlenia.ViewStyleables;

public class CalculatorEditView extends RelativeLayout {

    private EditText inputView;
    private EditText hintView;

    public CalculatorEditView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.calculator_edit_view_layout, this);

        inputView = (EditText) findViewById(R.id.edit_text);
        hintView = (EditText) findViewById(R.id.edit_hint);

        // Indices come from ViewStyleables.CALCULATOR_EDIT_VIEW, so the case numbers below are
        // positions in that array; any other index is only logged.
        TypedArray a = getContext().obtainStyledAttributes(attrs, ViewStyleables.CALCULATOR_EDIT_VIEW);
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0: // max length
                    // -1 is the fallback when no integer is present, and then no filter is
                    // installed; setFilters replaces existing filters, so a value of 10 leaves a
                    // single LengthFilter capping input at 10 characters.
                    int maxLength = a.getInt(attr, -1);
                    if (maxLength != -1) {
                        inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) } );
                    }

                    break;
                case 1: // input type
                    inputView.setInputType(a.getInt(attr, 0));
                    break;
                case 2: // IME options
                    inputView.setImeOptions(a.getInt(attr, 0));
                    break;
                case 3: // hint
                    // The hint goes on hintView, never on inputView.
                    hintView.setHint(a.getString(attr));
                    break;
                default:
                    Log.d("TAG", "Unknown attribute for " + getClass().toString() + ": " + attr);
                    break;
            }
        }

        // Releases the TypedArray; it must not be read after this point.
        a.recycle();
    }

    public final String getText() {
        return inputView.getText().toString();
    }

    public final void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        inputView.setOnEditorActionListener(listener);
    }

    public final void setText(String text) {
        inputView.setText(text);
    }

    /**
     * Float.parseFloat throws NumberFormatException for empty or non-numeric text such as "" or
     * "1,5", so callers need valid input; "12.5" yields 12.5f.
     */
    public final float getFloatValue() {
        return Float.parseFloat(getText());
    }

    public final void setHint(String text) {
        hintView.setHint(text);
    }
}
