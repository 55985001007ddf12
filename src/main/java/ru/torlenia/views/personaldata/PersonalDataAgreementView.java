/*
 * Wraps a single checkbox whose checked state is the whole record. validate paints the box in an
 * error color when it is unchecked, showValidState restores the accent color, and
 * buildPersonalData reports the state both as the value and as the validity flag.
 */
package ru.torlenia.views.personaldata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding.CustomCheckBoxBinding;

import ru.torlenia.R;
import ru.torlenia.models.personaldata.PersonalDataAgreement;

public class PersonalDataAgreementView extends BasePersonalDataView<PersonalDataAgreement> {
    private CustomCheckBoxBinding binding;

    public PersonalDataAgreementView(Context context) {
        this(context, null, 0);
    }

    public PersonalDataAgreementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private void initBinding() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_personal_data_agreement, this, true);
    }

    @Override
    public void showValidState() {
        binding.checkBox.setCheckBoxColor(R.color.colorAccent);
    }

    @Override
    public void validate() {
        // Clearing first means a box that has since been checked leaves no stale view to
        // highlight.
        resetFirstInvalidView();
        if (!binding.checkBox.isChecked()) {
            setFirstInvalidView(binding.checkBox);
            binding.checkBox.setCheckBoxColor(R.color.sunset_orange);
        }
    }

    protected boolean isAllValid() {
        return binding.checkBox.isChecked();
    }

    @Override
    public PersonalDataAgreement buildPersonalData() {
        // The checked state is passed as the value and again, through isAllValid, as the validity
        // flag, so an unchecked agreement yields a record with both false.
        PersonalDataAgreement personalDataAgreement = new PersonalDataAgreement(dataKey, binding.checkBox.isChecked());
        personalDataAgreement.setAllValid(isAllValid());
        return personalDataAgreement;
    }

    public void setAgreementText(String agreementText) {
        binding.checkBox.setHtmlText(agreementText);
    }
}
