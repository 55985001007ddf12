/*
 * Shows an alert whose title and message are stored in the fragment's arguments bundle by chained
 * setters. newInstance must be used to create it, since the setters write into the bundle it
 * creates; a plain constructor would leave getArguments null.
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import app.ui.dialogs.NullSafeDialogFragment;

import ru.torlenia.R;

/**
 * Title and description of one insurance option, with a single OK button.
 */
public class InsuranceOptionInfoDialog extends NullSafeDialogFragment {

    /**
     * Held in a field rather than in the bundle, so it belongs to this instance only; a null
     * listener makes OK simply close the dialog.
     */
    private DialogInterface.OnClickListener confirmListener;

    public static InsuranceOptionInfoDialog newInstance() {
        InsuranceOptionInfoDialog dialog = new InsuranceOptionInfoDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    public InsuranceOptionInfoDialog setTitle(String title) {
        getArguments().putString("KEY_TITLE", title);
        return this;
    }

    public InsuranceOptionInfoDialog setMessage(String message) {
        getArguments().putString("KEY_MESSAGE", message);
        return this;
    }

    /**
     * Passes straight to setCancelable, so false blocks back-press and outside-touch dismissal.
     */
    public InsuranceOptionInfoDialog setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        return this;
    }

    public InsuranceOptionInfoDialog setOnConfirmListener(DialogInterface.OnClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        showDialog(manager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A key that was never set reads as null, giving an alert with no title or no message.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(getArguments().getString("KEY_TITLE"))
                .setMessage(getArguments().getString("KEY_MESSAGE"))
                .setPositiveButton(R.string.common_ok, confirmListener)
                .create();
    }
}
