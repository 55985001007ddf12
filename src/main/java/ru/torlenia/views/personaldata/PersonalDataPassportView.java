/*
 * Passport form of seven input layouts. Two of them, inputLayout4 and inputLayout7, carry masked
 * input whose validity arrives through PhoneMaskWatcher callbacks into firstValid and secondValid;
 * the other five are checked only for blankness. validate and isAllValid apply the same rule, and
 * validate also shows errors. buildPersonalData collects the fields' texts plus that combined
 * flag. The issue-date and issue-place fields expose click listeners and setters, so their values
 * can be filled from outside the form.
 */
package ru.torlenia.views.personaldata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import mask.PhoneMaskWatcher;

import hirondelle.date4j.DateTime;

import app.databinding.PassportFormBinding;

import ru.torlenia.R;
import ru.torlenia.models.personaldata.PersonalDataPassport;

import app.common.StringUtils;
import app.core.DateFormatter;
import app.common.SnackbarUtils;

public class PersonalDataPassportView extends BasePersonalDataView<PersonalDataPassport> {
    private PassportFormBinding binding;
    /**
     * Stays false until the matching watcher reports, so an untouched masked field counts as
     * invalid.
     */
    private boolean firstValid;
    private boolean secondValid;

    public PersonalDataPassportView(Context context) {
        this(context, null, 0);
    }

    public PersonalDataPassportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private void initBinding() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_personal_data_passport, this, true);

        // The method reference passed last is where validity reports go, and the watcher is
        // attached to its field by addTextWatcher below.
        PhoneMaskWatcher seriesAnsNumberMaskWatcher = new PhoneMaskWatcher(
                "[0000] [000000]",
                true,
                binding.inputLayout4.getEditText(),
                null,
                this::onFirstValidityChanged
        );
        PhoneMaskWatcher departmentCodeMaskWatcher = new PhoneMaskWatcher(
                "[000]-[000]",
                true,
                binding.inputLayout7.getEditText(),
                null,
                this::onSecondValidityChanged
        );
        binding.inputLayout4.addTextWatcher(seriesAnsNumberMaskWatcher);
        binding.inputLayout7.addTextWatcher(departmentCodeMaskWatcher);
    }

    private void onFirstValidityChanged(boolean valid, String text, String mask) {
        firstValid = valid;
    }

    private void onSecondValidityChanged(boolean valid, String text, String mask) {
        secondValid = valid;
    }

    @Override
    public void showValidState() {
        SnackbarUtils.show(binding.getRoot());
    }

    @Override
    public void validate() {
        // Reset so that the highlighted field is the earliest failing one of this pass, not of an
        // earlier pass.
        resetFirstInvalidView();

        // Checks run in the order 1, 4, 5, 7, 2, 3, 6 and none returns early, so every failing
        // field gets an error while setFirstInvalidView keeps the first in that order. For
        // example, with 5 and 3 blank, inputLayout5 is highlighted.
        if (StringUtils.isBlank(binding.inputLayout1.getInputText())) {
            setFirstInvalidView(binding.inputLayout1);
            binding.inputLayout1.setErrorRes(R.string.common_error_field_filled_incorrect);
        }

        if (!firstValid) {
            setFirstInvalidView(binding.inputLayout4);
            binding.inputLayout4.setErrorRes(R.string.common_error_field_filled_incorrect);
        }

        if (StringUtils.isBlank(binding.inputLayout5.getInputText())) {
            setFirstInvalidView(binding.inputLayout5);
            binding.inputLayout5.setErrorRes(R.string.common_error_field_filled_incorrect);
        }

        if (!secondValid) {
            setFirstInvalidView(binding.inputLayout7);
            binding.inputLayout7.setErrorRes(R.string.common_error_field_filled_incorrect);
        }

        if (StringUtils.isBlank(binding.inputLayout2.getInputText())) {
            setFirstInvalidView(binding.inputLayout2);
            binding.inputLayout2.setErrorRes(R.string.common_error_field_filled_incorrect);
        }

        if (StringUtils.isBlank(binding.inputLayout3.getInputText())) {
            setFirstInvalidView(binding.inputLayout3);
            binding.inputLayout3.setErrorRes(R.string.common_error_field_filled_incorrect);
        }

        if (StringUtils.isBlank(binding.inputLayout6.getInputText())) {
            setFirstInvalidView(binding.inputLayout6);
            binding.inputLayout6.setErrorRes(R.string.common_error_field_filled_incorrect);
        }
    }

    /**
     * Same conditions as validate, but it stops at the first failure and does not touch the UI.
     */
    protected boolean isAllValid() {
        return !StringUtils.isBlank(binding.inputLayout1.getInputText())
                && firstValid
                && !StringUtils.isBlank(binding.inputLayout5.getInputText())
                && secondValid
                && !StringUtils.isBlank(binding.inputLayout2.getInputText())
                && !StringUtils.isBlank(binding.inputLayout3.getInputText())
                && !StringUtils.isBlank(binding.inputLayout6.getInputText());
    }

    @Override
    public PersonalDataPassport buildPersonalData() {
        // The first value is read from nameEditText via getCleanText, whereas the other six are
        // the layouts' input texts.
        PersonalDataPassport PersonalDataPassport = new PersonalDataPassport(
                dataKey,
                binding.nameEditText.getCleanText(),
                binding.inputLayout4.getInputText(),
                binding.inputLayout5.getInputText(),
                binding.inputLayout7.getInputText(),
                binding.inputLayout2.getInputText(),
                binding.inputLayout3.getInputText(),
                binding.inputLayout6.getInputText()
        );
        PersonalDataPassport.setAllValid(isAllValid());
        return PersonalDataPassport;
    }

    /**
     * Formats with the date4j pattern DD.MM.YYYY: a two-digit day, a two-digit month and a
     * four-digit year, separated by dots.
     */
    public void setIssueDate(DateTime issueDate) {
        binding.inputLayout2.setInputText(DateFormatter.format(issueDate, "DD.MM.YYYY"));
    }

    public void setIssuePlace(String place) {
        binding.inputLayout6.setInputText(place);
    }

    /**
     * Lets the caller react to taps on the issue-date field, for example to supply its value
     * through setIssueDate.
     */
    public void setIssueDateClickListener(OnClickListener onClickListener) {
        binding.inputLayout2.setOnClickListener(onClickListener);
    }

    /**
     * Counterpart for the issue-place field, whose value setIssuePlace fills.
     */
    public void setIssuePlaceClickListener(OnClickListener onClickListener) {
        binding.inputLayout6.setOnClickListener(onClickListener);
    }
}
