/*
 * Relays text edits from an input to the activity passed at construction. onTextChanged goes to
 * the activity class's static onPromoTextChanged, while the other two TextWatcherListener
 * callbacks hand this watcher and their arguments to TextWatcherUtils.
 */
package insurance.screens;

import android.text.Editable;

import ru.torlenia.insurance.activities.IngosstrakhMainActivity;
import ru.torlenia.TextWatcherListener;
import ru.torlenia.TextWatcherUtils;

public final class MainSearchTextWatcher implements TextWatcherListener {
    public final IngosstrakhMainActivity activity;

    public MainSearchTextWatcher(IngosstrakhMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        TextWatcherUtils.afterTextChanged(this, s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        TextWatcherUtils.beforeTextChanged(this, s, start, count, after);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Final, and the only callback that uses the stored activity, passing it as the first
        // argument.
        IngosstrakhMainActivity.onPromoTextChanged(this.activity, s, start, before, count);
    }
}
