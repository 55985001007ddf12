/*
 * Inflates a text answer layout holding a hint label and an edit field, then reports the entered
 * text as a validation state and as an answer input. Text changes reach it through a
 * SurveyTextWatcher, which calls the static notifyTextChanged, and that forwards to an empty
 * private handler.
 */
package ru.torlenia.views.survey;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import answers.ValidatedAnswerView;

import ru.torlenia.R;
import ru.torlenia.models.survey.input.TextAnswerInput;
import ru.torlenia.models.survey.input.ValidationState;

public class SurveyTextAnswerView extends LinearLayout implements ValidatedAnswerView<TextAnswerInput> {

    private SurveyEditText editText;
    private TextView hintView;

    public SurveyTextAnswerView(Context context) {
        super(context);
        // The layout must be inflated into this view before the findViewById calls below can find
        // the hint and edit field.
        inflate(getContext(), R.layout.survey_text_answer_view, this);

        hintView = findViewById(R.id.hint);
        editText = findViewById(R.id.survey_edit_text);
        editText.addTextWatcher(new SurveyTextWatcher(this));
    }

    private void handleTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void setHint(String hint) {
        hintView.setHint(hint);
    }

    @Override
    public ValidationState validate() {
        // Null or zero-length text counts as empty input, not as an error.
        if (TextUtils.isEmpty(editText.getText())) {
            return ValidationState.createForEmptyInput();
        }
        return ValidationState.createForValidInput();
    }

    @Override
    public TextAnswerInput createAnswerInput() {
        if (TextUtils.isEmpty(editText.getText())) {
            // Empty text yields no answer, matching the empty state from validate.
            return null;
        }
        return new TextAnswerInput(editText.getText().toString());
    }

    public void setText(String text) {
        editText.showError(text);
    }

    /**
     * Static entry point that lets the watcher reach the private handler.
     */
    public static void notifyTextChanged(SurveyTextAnswerView view, CharSequence s, int start, int before, int count) {
        view.handleTextChanged(s, start, before, count);
    }

}
