/*
 * Dialog button handler that forwards the EditText's current text, together with an index fixed at
 * construction, to NavigationActivity.handleInput.
 */
package ru.torlenia.activities;

import android.content.DialogInterface;
import android.widget.EditText;

import org.json.JSONException;

final class InputDialogClickListener implements DialogInterface.OnClickListener {
    private NavigationActivity activity;
    private int index;
    private EditText input;

    InputDialogClickListener(NavigationActivity navigationActivity, int i, EditText editText) {
        this.activity = navigationActivity;
        this.index = i;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            // The text is read at click time, not at construction, so it holds what was typed. A
            // JSONException from handleInput is printed and not rethrown.
            NavigationActivity.handleInput(this.activity, this.index, this.input.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
