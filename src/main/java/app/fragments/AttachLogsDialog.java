/*
 * Asks whether to attach logs, with an attach button and a no button whose listeners the caller
 * sets through chained setters. getInstance hands out one shared dialog object, created on first
 * use, so listeners set by one caller stay on it for the next.
 */
package app.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.ui.dialogs.NullSafeDialogFragment;

import ru.torlenia.R;

public class AttachLogsDialog extends NullSafeDialogFragment {

    /**
     * Held statically and never cleared in this class, so every getInstance call after the first
     * returns this same object.
     */
    private static AttachLogsDialog instance;

    private DialogInterface.OnClickListener positiveListener;

    private DialogInterface.OnClickListener negativeListener;

    public static AttachLogsDialog getInstance() {
        if (instance == null) {
            instance = new AttachLogsDialog();
        }
        return instance;
    }

    /**
     * Returns this so the setters can be chained off getInstance.
     */
    public AttachLogsDialog setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public AttachLogsDialog setNegativeListener(DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The listeners live only in fields, not in arguments. A copy the system recreates has
        // none, so it closes: the host's view state shows the dialog again with its listeners.
        if (positiveListener == null) {
            dismiss();
        }
        // The builder still runs after the dismiss() above, so a dialog is always returned; a null
        // negative listener leaves that button just closing the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.dialog_attach_logs_title))
                .setMessage(R.string.dialog_attach_logs_subtitle)
                .setPositiveButton(R.string.common_attach, positiveListener)
                .setNegativeButton(R.string.common_no_uppercase, negativeListener)
                .create();
    }
}
