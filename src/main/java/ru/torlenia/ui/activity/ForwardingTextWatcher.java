/*
 * Routes text-change events to ElsMainFragment: onTextChanged hands the stored fragment and every
 * event argument to a static method on that fragment.
 */
package ru.torlenia.ui.activity;

import android.text.Editable;

import ru.torlenia.EditTextWatcher;

public final class ForwardingTextWatcher implements EditTextWatcher {
    public final ElsMainFragment target;

    public ForwardingTextWatcher(ElsMainFragment target) {
        this.target = target;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ElsMainFragment.forwardPromoTextChanged(
                target,
                s,
                start,
                before,
                count);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Keeps the interface's default behaviour; afterTextChanged below does the same, so
        // neither adds work of its own.
        EditTextWatcher.super.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void afterTextChanged(Editable s) {
        EditTextWatcher.super.afterTextChanged(s);
    }
}
