/*
 * Adapts EditTextWatcher for the search fragment. Only onTextChanged does work: it forwards its
 * arguments unchanged, together with the stored fragment, to a static method on
 * VidalFixedParamsSearchFragment. The other two callbacks keep the interface's default behaviour.
 */
package app.screens;

import android.text.Editable;

import ru.torlenia.EditTextWatcher;

public final class SearchTextWatcher implements EditTextWatcher {

    public final VidalFixedParamsSearchFragment fragment;

    public SearchTextWatcher(VidalFixedParamsSearchFragment f) {
        this.fragment = f;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        EditTextWatcher.super.afterTextChanged(editable);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        EditTextWatcher.super.beforeTextChanged(s, start, count, after);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        VidalFixedParamsSearchFragment.forwardTextChanged(fragment, s, start, before, count);
    }
}
