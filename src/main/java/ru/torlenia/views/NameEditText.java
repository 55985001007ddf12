/*
 * An EditText for person names. Its input filter drops every typed or pasted character outside the
 * Latin and Cyrillic letter ranges in the pattern and the space character. getCleanText returns
 * the text trimmed, with runs of whitespace collapsed to single spaces.
 */
package ru.torlenia.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameEditText extends AppCompatEditText
{
    public NameEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        configureInput();
    }

    public NameEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        configureInput();
    }

    public static InputFilter createNameFilter()
    {
        return new InputFilter()
        {
            private boolean isAllowedCharacter(char character)
            {
                // The pattern is compiled again for every character, and each character is matched
                // on its own against it.
                String MY_PATTERN = "^[a-zA-Zа-яА-я ]+$";

                Pattern p = Pattern.compile(MY_PATTERN);
                Matcher m = p.matcher(String.valueOf(character));

                return m.matches();
            }

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
            {
                // Keeps only the allowed characters from source[start, end); pasting "Ann3 Lee",
                // for example, leaves "Ann Lee".
                int inputMaxLength = end - start;

                StringBuilder builder = new StringBuilder(inputMaxLength);
                boolean allCharAccepted = true;

                for (int i = start; i < end; i++)
                {
                    char nextChar = source.charAt(i);
                    if (isAllowedCharacter(nextChar))
                    {
                        builder.append(nextChar);
                    }
                    else
                    {
                        allCharAccepted = false;
                    }
                }

                // Returning null tells the framework to accept source unchanged; a replacement is
                // built only when something was dropped.
                if (allCharAccepted)
                    return null;

                if (source instanceof Spanned) // copy the source's spans
                {
                    SpannableString result = new SpannableString(builder);
                    TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null, result, 0);
                    return result;
                }
                else
                {
                    return builder;
                }
            }
        };
    }

    private void configureInput()
    {
        setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        // Replaces any filters set before, such as a maximum length from XML, with the name filter
        // alone.
        setFilters(new InputFilter[]{createNameFilter()});
    }

    public String getCleanText()
    {
        String text = getText().toString();

        // "  Anna   Maria " becomes "Anna Maria"; since \s+ also matches tabs and newlines, those
        // collapse to a single space too, and empty text is returned as is.
        if(!text.isEmpty())
            return text.trim().replaceAll("\\s+", " ");

        return text;
    }
}
