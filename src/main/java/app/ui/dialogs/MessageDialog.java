/*
 * Builds a plain alert from a title and message kept in the fragment arguments, so they are read
 * again whenever the dialog is recreated.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import ru.torlenia.R;

public class MessageDialog extends NullSafeDialogFragment {

    public static MessageDialog newInstance(String title, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TITLE", title);
        bundle.putString("KEY_MESSAGE", message);

        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private String getTitle() {
        return getArguments().getString("KEY_TITLE");
    }

    private String getMessage() {
        return getArguments().getString("KEY_MESSAGE");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // A null title or message is left off; the OK button has no listener and just closes the
        // dialog.
        if (getTitle() != null) {
            builder.setTitle(getTitle());
        }

        if (getMessage() != null) {
            builder.setMessage(getMessage());
        }

        builder.setPositiveButton(R.string.common_ok, null);
        return builder.create();
    }

}
