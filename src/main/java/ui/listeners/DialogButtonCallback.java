package ui.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Show listener that routes the dialog's negative and positive buttons to the two callbacks,
 * so a button click no longer dismisses the dialog on its own.
 */
public abstract class DialogButtonCallback implements DialogInterface.OnShowListener {
    private final AlertDialog dialog;

    public DialogButtonCallback(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public abstract void onNegativeClick();

    public abstract void onPositiveClick();

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> onNegativeClick());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> onPositiveClick());
    }
}
