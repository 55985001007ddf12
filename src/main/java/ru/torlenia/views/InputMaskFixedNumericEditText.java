/*
 * An EditText that asks for a numeric keyboard and uses a key listener limited to the ten digits
 * plus space, plus, minus, underscore, comma and period. Both constructors apply this setup after
 * the base class is built.
 */
package ru.torlenia.views;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class InputMaskFixedNumericEditText extends AppCompatEditText
{
    public InputMaskFixedNumericEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupNumericKeyListener();
    }

    public InputMaskFixedNumericEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setupNumericKeyListener();
    }

    private void setupNumericKeyListener()
    {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setKeyListener(DigitsKeyListener.getInstance("0123456789 +-_,."));
    }
}
