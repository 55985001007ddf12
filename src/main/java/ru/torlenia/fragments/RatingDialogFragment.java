/*
 * Shows a two-button alert about rating and reports the answer to the host activity, which must
 * implement RatingDialogListener. The yes button sends true, the negative button sends false, and
 * the dialog then dismisses itself.
 */
package ru.torlenia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ru.torlenia.R;

public class RatingDialogFragment extends DialogFragment {

    private RatingDialogListener listener;

    public static RatingDialogFragment newInstance() {
        return new RatingDialogFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity receives the rating choice.
        try {
            // A host that does not implement the interface fails at attach with a
            // ClassCastException naming the context.
            listener = (RatingDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnItemClickedListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                getContext(),
                R.style.DialogStyle);

        dialogBuilder.setMessage(R.string.rating_dialog_fragment_message);
        dialogBuilder.setTitle(R.string.rating_dialog_fragment_title);
        dialogBuilder.setPositiveButton(R.string.common_yes_uppercase, (dialog, which) -> onPositiveClicked(dialog, which));
        dialogBuilder.setNegativeButton(R.string.rating_dialog_fragment_negative_btn, (dialog, which) -> onNegativeClicked(dialog, which));

        return dialogBuilder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; notifyResult skips the callback while it is null, so a click after
        // detach still dismisses without notifying anyone.
        listener = null;
    }

    private void onPositiveClicked(DialogInterface dialog, int which) {
        notifyResult(true);
    }

    private void onNegativeClicked(DialogInterface dialog, int which) {
        notifyResult(false);
    }

    private void notifyResult(boolean ratingChosen) {
        if (listener != null) {
            listener.onRatingChosen(ratingChosen);
        }
        // The dialog is dismissed after the listener is told, for both answers.
        this.dismiss();
    }

    public interface RatingDialogListener {
        void onRatingChosen(boolean chosen);
    }
}
