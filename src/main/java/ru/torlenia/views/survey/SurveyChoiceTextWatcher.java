package ru.torlenia.views.survey;

import ru.torlenia.TextWatcherListener;

/**
 * Relays each change of a custom answer field to its SurveyChoiceView, which may then check the
 * option.
 */
public final class SurveyChoiceTextWatcher implements TextWatcherListener {

    private final SurveyChoiceView choiceView;

    public SurveyChoiceTextWatcher(final SurveyChoiceView choiceView) {
        this.choiceView = choiceView;
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start,
                                    final int before, final int count) {
        SurveyChoiceView.forwardTextChanged(choiceView, s, start, before, count);
    }

}
