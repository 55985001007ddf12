package ru.torlenia.views.personaldata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import mask.PhoneMaskWatcher;

import hirondelle.date4j.DateTime;

import app.databinding.PersonalDataPassportBinding;

import ru.torlenia.R;
import ru.torlenia.models.personaldata.PersonalDataPassport;

import app.common.StringUtils;
import app.core.DateFormatter;
import app.common.SnackbarUtils;

public class PersonalDataPassportView extends BasePersonalDataView<PersonalDataPassport> {
    private PersonalDataPassportBinding binding;
    /**
     * Both mask flags start false and change only through the watcher callbacks, so untouched
     * masked fields are invalid.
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

        // Four digits, a space, then six digits. onFirstValidityChanged receives whether the value
        // is complete.
        PhoneMaskWatcher seriesAnsNumberMaskWatcher = new PhoneMaskWatcher(
                "[0000] [000000]",
                true,
                binding.seriesAndNumber.getEditText(),
                null,
                this::onFirstValidityChanged
        );
        // Three digits, a hyphen, then three digits, reported through onSecondValidityChanged.
        PhoneMaskWatcher departmentCodeMaskWatcher = new PhoneMaskWatcher(
                "[000]-[000]",
                true,
                binding.departmentCode.getEditText(),
                null,
                this::onSecondValidityChanged
        );
        binding.seriesAndNumber.addTextWatcher(seriesAnsNumberMaskWatcher);
        binding.departmentCode.addTextWatcher(departmentCodeMaskWatcher);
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
        // Clears the previous invalid view so the one chosen below reflects only this run.
        resetFirstInvalidView();

        // The order of these checks decides which field becomes the first invalid view. Every
        // failing field still gets its own error text.
        if (StringUtils.isBlank(binding.lastName.getText())) {
            setFirstInvalidView(binding.lastName);
            binding.lastName.setErrorRes(R.string.common_error_field_filled_incorrect);
        }

        if (!firstValid) {
            setFirstInvalidView(binding.seriesAndNumber);
            binding.seriesAndNumber.setErrorRes(R.string.common_error_field_filled_incorrect);
        }

        if (StringUtils.isBlank(binding.birthPlace.getText())) {
            setFirstInvalidView(binding.birthPlace);
            binding.birthPlace.setErrorRes(R.string.common_error_field_filled_incorrect);
        }

        if (!secondValid) {
            setFirstInvalidView(binding.departmentCode);
            binding.departmentCode.setErrorRes(R.string.common_error_field_filled_incorrect);
        }

        if (StringUtils.isBlank(binding.issueDate.getText())) {
            setFirstInvalidView(binding.issueDate);
            binding.issueDate.setErrorRes(R.string.common_error_field_filled_incorrect);
        }

        if (StringUtils.isBlank(binding.issuer.getText())) {
            setFirstInvalidView(binding.issuer);
            binding.issuer.setErrorRes(R.string.common_error_field_filled_incorrect);
        }

        if (StringUtils.isBlank(binding.issuePlace.getText())) {
            setFirstInvalidView(binding.issuePlace);
            binding.issuePlace.setErrorRes(R.string.common_error_field_filled_incorrect);
        }
    }

    /**
     * Covers the same seven conditions as validate(), but sets no errors. Reordering one without
     * the other changes nothing here.
     */
    protected boolean isAllValid() {
        return !StringUtils.isBlank(binding.lastName.getText())
                && firstValid
                && !StringUtils.isBlank(binding.birthPlace.getText())
                && secondValid
                && !StringUtils.isBlank(binding.issueDate.getText())
                && !StringUtils.isBlank(binding.issuer.getText())
                && !StringUtils.isBlank(binding.issuePlace.getText());
    }

    @Override
    public PersonalDataPassport buildPersonalData() {
        PersonalDataPassport PersonalDataPassport = new PersonalDataPassport(
                dataKey,
                binding.citizenship.getValue(),
                binding.seriesAndNumber.getText(),
                binding.birthPlace.getText(),
                binding.departmentCode.getText(),
                binding.issueDate.getText(),
                binding.issuer.getText(),
                binding.issuePlace.getText()
        );
        PersonalDataPassport.setAllValid(isAllValid());
        return PersonalDataPassport;
    }

    public void setIssueDate(DateTime issueDate) {
        // Writes the chosen date as text, so the non-blank check in validate() is what confirms a
        // date was set.
        binding.issueDate.setText(DateFormatter.format(issueDate, "DD.MM.YYYY"));
    }

    public void setIssuePlace(String place) {
        binding.issuePlace.setText(place);
    }

    public void setIssueDateClickListener(OnClickListener onClickListener) {
        binding.issueDate.setOnClickListener(onClickListener);
    }

    public void setIssuePlaceClickListener(OnClickListener onClickListener) {
        binding.issuePlace.setOnClickListener(onClickListener);
    }
}
