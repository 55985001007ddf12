/*
 * Builds a fixed information alert about the cost calculator from string resources and shows it
 * through the base fragment's showDialog.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import app.ui.dialogs.NullSafeDialogFragment;

import ru.torlenia.R;

/**
 * Explains how the insurance cost calculator and promo codes work, with a single OK button.
 */
public class CalculatorInfoDialog extends NullSafeDialogFragment {

    public static CalculatorInfoDialog newInstance() {
        return new CalculatorInfoDialog();
    }

    public void show(FragmentManager manager) {
        showDialog(manager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has no listener, so tapping it only closes the dialog; the text comes from
        // resources alone, so it does not depend on arguments.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.dialog_calculator_info_title)
                .setMessage(R.string.dialog_calculator_info_message)
                .setPositiveButton(R.string.common_ok, null)
                .create();
    }
}
