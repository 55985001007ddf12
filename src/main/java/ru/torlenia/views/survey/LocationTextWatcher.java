/*
 * Relays text changes from the location field to its LocationAnswerView by calling the view's
 * static forwardTextChanged with the same arguments.
 */
package ru.torlenia.views.survey;

import ru.torlenia.TextWatcherListener;

public final class LocationTextWatcher implements TextWatcherListener {

    private final LocationAnswerView locationView;

    public LocationTextWatcher(final LocationAnswerView locationView) {
        this.locationView = locationView;
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start,
                                    final int before, final int count) {
        LocationAnswerView.forwardTextChanged(this.locationView, s, start, before, count);
    }

}
