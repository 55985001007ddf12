/*
 * Shows a survey answer as a text field that displays the title of a chosen location. Clicks on
 * the field go to a listener set from outside, and the location reaches this view through
 * setLocation. The chosen location is kept as state, and its id becomes the answer input.
 * Validation looks only at whether the field holds text. Text changes reach the view through a
 * LocationTextWatcher that forwards them to handleTextChanged.
 */
package ru.torlenia.views.survey;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;

import app.databinding.SurveyLocationAnswerBinding;

import ru.torlenia.models.HasTitleId;
import answers.ValidatedAnswerView;

import ru.torlenia.R;
import ru.torlenia.models.survey.input.LocationAnswerInput;
import ru.torlenia.models.survey.input.ValidationState;

public class LocationAnswerView extends LinearLayout implements ValidatedAnswerView<LocationAnswerInput> {

    private SurveyLocationAnswerBinding binding;
    private HasTitleId location;

    public LocationAnswerView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this view as parent and attaches at once, so the binding's root lives
        // inside this LinearLayout.
        binding = SurveyLocationAnswerBinding.inflate(inflater, this, true);
        binding.answerEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(context, R.drawable.ic_arrow_right_grey), null);
        binding.answerEditText.addTextChangedListener(new LocationTextWatcher(this));
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Registers the listener on the inner text field instead of on this layout, so taps on the
        // field trigger it.
        binding.answerEditText.setOnClickListener(l);
    }

    public void setAnswerText(String text) {
        binding.inputLayout.setHint(text);
    }

    /**
     * Stores the location and copies its title into the field. A null location clears both, so
     * validate then reports empty input and createAnswerInput returns null.
     */
    public void setLocation(HasTitleId location) {
        this.location = location;
        if (location != null) {
            binding.inputLayout.setInputText(location.getTitle());
        } else {
            binding.inputLayout.setInputText(null);
        }
    }

    @Override
    public ValidationState validate() {
        // Validity looks only at the field text. createAnswerInput still returns null while no
        // location is set.
        if (TextUtils.isEmpty(binding.answerEditText.getText())) {
            return ValidationState.createForEmptyInput();
        }

        return ValidationState.createForValidInput();
    }

    @Override
    public LocationAnswerInput createAnswerInput() {
        if (location == null) {
            return null;
        }

        return new LocationAnswerInput(location.getId());
    }

    /**
     * Static entry point used by LocationTextWatcher; it hands the text-change arguments on to the
     * private handler of the given view.
     */
    public static void forwardTextChanged(final LocationAnswerView locationAnswerView,
                                          final CharSequence s, final int start, final int before, final int count) {
        locationAnswerView.handleTextChanged(s, start, before, count);
    }

    private void handleTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }
}
