/*
 * Keeps one progress dialog per activity, created on the first show and reused by later calls,
 * which only change cancellability and message text.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import ru.torlenia.R;

public class ProgressDialogHelper {
    private Activity activity;
    private Dialog dialog;
    private int showCount = 0;

    public ProgressDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void dismiss() {
        if (dialog != null && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * Does nothing for a null or finishing activity. cancellable is unboxed, so it must not be
     * null. The message is set after the content view exists.
     */
    public void show(String message, Boolean cancellable) {
        if (activity == null || activity.isFinishing())
            return;

        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bkg_2);
            dialog.setContentView(R.layout.dialog_progress);
        }

        dialog.setCancelable(cancellable);
        dialog.show();

        ((TextView) dialog.findViewById(R.id.message)).setText(message);
    }
}
