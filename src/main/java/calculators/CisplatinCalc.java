/*
 * Checks five criteria entered through three numeric inputs and four spinners, and reports whether
 * all of them hold. areInputsValid counts each criterion whose field is filled in criteriaChecked,
 * and clears allCriteriaMet when a filled one fails. onResultShowing and the two predicates read
 * those fields, so they reflect the last validation. One spinner toggles which of two renal inputs
 * is visible, and the failure text carries two links that open a product screen by id.
 */
package calculators;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.AnalyticsHelper;
import app.databinding.GalskyCalculatorBinding;
import ru.torlenia.R;
import ru.torlenia.ui.activity.VidalContainerActivity;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class CisplatinCalc extends BaseCalculatorFragment {

    /**
     * Number of criteria whose field was filled during the last areInputsValid run, from 0 to 5.
     */
    private int criteriaChecked;
    /**
     * Becomes false once any filled criterion fails; unfilled criteria leave it true.
     */
    private boolean allCriteriaMet;

    private GalskyCalculatorBinding binding;

    private final int secondProductId = 45483;
    private final int firstProductId = 47741;
    private final int lowestCount = 0;
    private final int highestCount = 5;

    /**
     * Builds a link span that opens VidalContainerActivity with the given product id and marks the
     * calculator as the launch source.
     */
    private ClickableSpan vidalLink(int productId) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent vidalIntent = new Intent(getActivity(), VidalContainerActivity.class);
                vidalIntent.putExtra("KEY_PRODUCT_ID", productId);
                vidalIntent.putExtra("extra:start_from", AnalyticsHelper.FromType.CALCULATOR.name());
                startActivity(vidalIntent);
            }
        };
    }

    @Override
    protected void onResultShowing() {
        // All five criteria filled and passing gives the positive result with no description. Some
        // filled and at least one failing gives the warning with links.
        if (isAllSatisfied()) {
            setResultColor(R.color.colorPrimary);
            setResultHtml(getString(R.string.calc_cisplatin_accepted));
            setDescriptionVisible(false);
        }
        else if (isPartiallyCompleted()) {
            setResultColor(R.color.sunset_orange);
            setResultHtml(getString(R.string.calc_cisplatin_not_accepted));
            setDescriptionVisible(true);
            SpannableString spannableString = new SpannableString(getString(R.string.calc_cisplatin_not_accepted_interpretation));
            // The spans use fixed character offsets into the string resource, so editing or
            // translating that text means updating the offsets. A text shorter than 379 characters
            // makes setSpan throw.
            spannableString.setSpan(vidalLink(firstProductId), 196, 230, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(vidalLink(secondProductId), 345, 379, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setDescriptionText(spannableString);
            // Without LinkMovementMethod the ClickableSpans would not react to taps.
            resultDescView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private boolean isAllSatisfied() { return (criteriaChecked == highestCount) && allCriteriaMet; }

    private boolean isPrimaryValueAdequate() { return binding.firstInput.getConvertedFloat() >= 60F; }

    private boolean isSecondValueLow() { return binding.firstSpinner.getScore() < 2; }

    private boolean isThirdValueLow() { return binding.secondSpinner.getScore() < 3; }

    private boolean isFourthValueLow() { return binding.thirdSpinner.getScore() < 2; }

    private boolean isRenalCriterionMet() {
        // && binds tighter than ||, so this holds in two cases: the spinner key is 0 and the
        // second input is filled and below 2, or the key is 1 and the third input is filled and
        // above 70. Any other key fails.
        return (binding.fourthSpinner.getSelectedKey() == 0)
                && (binding.fourthSpinner.getSelectedKey() == 0)
                && !binding.secondInput.isInputEmpty()
                && (binding.secondInput.getConvertedFloat() < 2F)
                || (binding.fourthSpinner.getSelectedKey() == 1)
                && !binding.thirdInput.isInputEmpty()
                && (binding.thirdInput.getConvertedFloat() > 70F);
    }

    @Override
    protected boolean areInputsValid() {
        allCriteriaMet = true;
        criteriaChecked = 0;

        if (!binding.firstInput.isInputEmpty()) {
            criteriaChecked++;
            if (!isPrimaryValueAdequate()) {
                allCriteriaMet = false;
            }
        }

        // The renal criterion counts once if either input is filled, even the one the spinner has
        // hidden, and is then judged by the spinner key.
        if (!binding.thirdInput.isInputEmpty() || !binding.secondInput.isInputEmpty()) {
            criteriaChecked++;
            if (!isRenalCriterionMet()) {
                allCriteriaMet = false;
            }
        }

        if (binding.firstSpinner.isSelected()) {
            criteriaChecked++;
            if (!isSecondValueLow()) {
                allCriteriaMet = false;
            }
        }

        if (binding.thirdSpinner.isSelected()) {
            criteriaChecked++;
            if (!isFourthValueLow()) {
                allCriteriaMet = false;
            }
        }

        if (binding.secondSpinner.isSelected()) {
            criteriaChecked++;
            if (!isThirdValueLow()) {
                allCriteriaMet = false;
            }
        }

        // Returns false when nothing is filled, and also when one to four criteria are filled and
        // all pass. For example, three passing fields give criteriaChecked 3 with allCriteriaMet
        // true, which fits neither case.
        return isAllSatisfied() || isPartiallyCompleted();
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        binding = GalskyCalculatorBinding.inflate(inflater, container, false);

        // On every selection the spinner listener switches which of the two renal inputs is shown.
        binding.fourthSpinner.setSelectionListener(this::toggleRenalFields);

        showPartner(R.string.calc_partner_develop_with, R.drawable.ic_partner_roche, R.color.background_calc, null, null);

        addPickerButton(binding.firstInput, 19, this::setPrimaryValue);
        addPickerButton(binding.secondInput, 113, this::setSecondValue);
        addPickerButton(binding.thirdInput, 104, this::setThirdValue);
        addPickerButton(binding.secondSpinner, 103, this::setAgeGroup);

        return binding.getRoot();
    }

    private void toggleRenalFields(CalculatorSpinner calculatorSpinner, int i) {
        // Key 0 shows the second input; every other key shows the third.
        if (binding.fourthSpinner.getSelectedKey() == 0) {
            binding.secondInput.setVisibility(View.VISIBLE);
            binding.thirdInput.setVisibility(View.GONE);
        } else {
            binding.secondInput.setVisibility(View.GONE);
            binding.thirdInput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();

        // Both renal inputs stay hidden after a reset until the next spinner selection shows one
        // of them.
        binding.secondInput.setVisibility(View.GONE);
        binding.thirdInput.setVisibility(View.GONE);
    }

    private void setPrimaryValue(Object value) { binding.firstInput.setInputText(String.valueOf(value)); }

    private void setSecondValue(Object value) { binding.secondInput.setInputText(String.valueOf(value)); }

    private void setThirdValue(Object value) { binding.thirdInput.setInputText(String.valueOf(value)); }

    private void setAgeGroup(Object value) { binding.secondSpinner.selectPosition((Integer) value + 1); }

    /**
     * True when at least one criterion was filled and at least one filled criterion failed.
     */
    private boolean isPartiallyCompleted() { return (criteriaChecked > lowestCount) && !allCriteriaMet; }
}
