/*
 * Touch handler that opens a SingleChoiceDialog under the given tag when a touch on the view ends,
 * and hides the soft keyboard for that view's window.
 */
package ru.torlenia.views;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ru.torlenia.fragments.dialogs.SingleChoiceDialog;

final class DialogTouchListener implements View.OnTouchListener {
    private CalculatorRadioDialog dialog;
    private SingleChoiceDialog pickerDialog;
    private String tag;

    DialogTouchListener(CalculatorRadioDialog dialog, SingleChoiceDialog pickerDialog, String tag) {
        this.dialog = dialog;
        this.pickerDialog = pickerDialog;
        this.tag = tag;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The dialog's context must be a FragmentActivity, or this cast throws
            // ClassCastException.
            pickerDialog.show(((FragmentActivity) dialog.getContext()).getSupportFragmentManager(), tag);
            ((InputMethodManager)dialog.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch
        // normally.
        return false;
    }
}
