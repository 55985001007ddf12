/*
 * Forwards text-change callbacks for one SurveyTextAnswerView: onTextChanged goes to the owner
 * through its static notifyTextChanged, while the before and after callbacks go to
 * TextWatcherUtils together with this watcher.
 */
package ru.torlenia.views.survey;

import android.text.Editable;

import ru.torlenia.TextWatcherUtils;
import ru.torlenia.TextWatcherListener;

public final class SurveyTextWatcher implements TextWatcherListener {

    /**
     * Set once in the constructor and receives every onTextChanged call.
     */
    public final SurveyTextAnswerView owner;

    public SurveyTextWatcher(SurveyTextAnswerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        SurveyTextAnswerView.notifyTextChanged(owner, s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        TextWatcherUtils.afterTextChanged(this, s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        TextWatcherUtils.beforeTextChanged(this, s, start, count, after);
    }
}
