/*
 * Edits two masked fields, tilWeight and tilHeight. Each field gets a PhoneMaskWatcher whose
 * callback stores that field's validity in firstValid or secondValid. validate and isAllValid read
 * only those flags and never the text, and buildPersonalData sends both raw inputs together with
 * the combined flag.
 */
package ru.torlenia.views.personaldata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import mask.PhoneMaskWatcher;

import app.databinding.BankRequisitesBinding;

import ru.torlenia.R;
import ru.torlenia.models.personaldata.PersonalDataBank;

import app.common.SnackbarUtils;

public class PersonalDataBankView extends BasePersonalDataView<PersonalDataBank> {
    private BankRequisitesBinding binding;
    /**
     * Both flags start false, so a field the watcher has not yet reported on counts as invalid.
     */
    private boolean firstValid;
    private boolean secondValid;

    public PersonalDataBankView(Context context) {
        this(context, null, 0);
    }

    public PersonalDataBankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private void initBinding() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_personal_data_bank_details, this, true);

        // The watcher is attached to the field only by the addTextWatcher call below, and the
        // method reference passed last receives its validity reports.
        PhoneMaskWatcher bikMaskWatcher = new PhoneMaskWatcher(
                "[000000000]",
                true,
                binding.tilWeight.getEditText(),
                null,
                this::onFirstValidityChanged
        );
        PhoneMaskWatcher correspondingAccountMaskWatcher = new PhoneMaskWatcher(
                "[00000000000000000000]",
                true,
                binding.tilHeight.getEditText(),
                null,
                this::onSecondValidityChanged
        );

        binding.tilWeight.addTextWatcher(bikMaskWatcher);
        binding.tilHeight.addTextWatcher(correspondingAccountMaskWatcher);
    }

    /**
     * Keeps only the flag and ignores the text and mask arguments.
     */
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
        resetFirstInvalidView();
        // Both checks run even when the first one fails, so both fields can show errors, while
        // setFirstInvalidView keeps tilWeight as the view to highlight.
        if (!firstValid) {
            setFirstInvalidView(binding.tilWeight);
            binding.tilWeight.setErrorRes(R.string.common_error_field_filled_incorrect);
        }
        if (!secondValid) {
            setFirstInvalidView(binding.tilHeight);
            binding.tilHeight.setErrorRes(R.string.common_error_field_filled_incorrect);
        }
    }

    protected boolean isAllValid() {
        return firstValid && secondValid;
    }

    @Override
    public PersonalDataBank buildPersonalData() {
        // The texts are sent even when they are invalid, so consumers must check the flag set on
        // the next line.
        PersonalDataBank personalDataBank = new PersonalDataBank(dataKey, binding.tilWeight.getInputText(), binding.tilHeight.getInputText());
        personalDataBank.setAllValid(isAllValid());
        return personalDataBank;
    }
}
