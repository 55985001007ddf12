/*
 * Single text field with an optional regex constraint, the string counterpart of the integer view.
 * Setters fill the value, hint and pattern. validate marks a blank or non-matching entry with an
 * error, and buildPersonalData returns the text with a flag from isValid.
 */
package ru.torlenia.views.personaldata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding.InputFieldBinding;

import ru.torlenia.R;
import ru.torlenia.models.personaldata.PersonalDataString;

import app.common.StringUtils;
import app.common.SnackbarUtils;

public class PersonalDataStringView extends BasePersonalDataView<PersonalDataString> {
    private InputFieldBinding binding;
    protected String placeholder;
    protected String value;
    protected String pattern;


    public PersonalDataStringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    public PersonalDataStringView(Context context) {
        this(context, null, 0);
    }

    /**
     * Uses the stored value as error text when it is non-blank; otherwise the shared
     * incorrect-field message is shown.
     */
    private String getValueOrErrorMessage() {
        return StringUtils.isNotBlank(value)
                ? value
                : getContext().getString(R.string.common_error_field_filled_incorrect);
    }

    private void initBinding() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_personal_data_string, this, true);
    }

    /**
     * When no pattern is set, every text passes; otherwise the result comes from
     * StringUtils.matchesRegex.
     */
    private boolean matchesPattern(String text) {
        return pattern == null || StringUtils.matchesRegex(text, pattern);
    }

    @Override
    public void showValidState() {
        SnackbarUtils.show(binding.getRoot());
    }

    @Override
    public void validate() {
        resetFirstInvalidView();
        String trimmedText = binding.inputLayout.getInputText();
        // Blank input fails before any pattern check. If no pattern was set, any non-blank input
        // passes because matchesPattern accepts it.
        if (StringUtils.isBlank(binding.inputLayout.getInputText()) || !matchesPattern(trimmedText)) {
            setFirstInvalidView(binding.inputLayout);
            binding.inputLayout.setError(getValueOrErrorMessage());
        }
    }

    /**
     * Same rule as validate without the error display, so the flag sent by buildPersonalData does
     * not depend on validate having run.
     */
    protected boolean isValid() {
        String trimmedText = binding.inputLayout.getInputText();
        return StringUtils.isNotBlank(trimmedText) && matchesPattern(trimmedText);
    }

    @Override
    public PersonalDataString buildPersonalData() {
        PersonalDataString PersonalDataString = new PersonalDataString(
                dataKey,
                binding.inputLayout.getInputText()
        );
        PersonalDataString.setAllValid(isValid());
        return PersonalDataString;
    }

    /**
     * Stored separately so that it can later serve as the field's error text.
     */
    public void setValue(String value) {
        this.value = value;
        binding.inputLayout.setInputText(value);
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        binding.inputLayout.setHint(placeholder);
    }

    /**
     * Only stored here; it takes effect at the next validate or buildPersonalData call.
     */
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public void setId(int id) {
        super.setId(id);
        // Consecutive ids follow the container's own: setId(40) makes editText 41 and inputLayout
        // 42.
        int offset = 1;
        binding.editText.setId(id + offset++);
        binding.inputLayout.setId(id + offset);
    }
}
