/*
 * Choice callback for CalculatorRadioDialog: it shows the chosen text, puts the stored label in
 * the title, clears the hint and passes the index on to the dialog's listener.
 */
package ru.torlenia.views;

import ru.torlenia.fragments.dialogs.OnChoiceSelectedListener;

final class RadioDialogCallback implements OnChoiceSelectedListener {
    private CalculatorRadioDialog dialog;
    private String label;

    RadioDialogCallback(CalculatorRadioDialog dialog, String label) {
        this.dialog = dialog;
        this.label = label;
    }

    @Override
    public final void onSelected(String indexS, String textS) {
        dialog.contentView.setText(textS);
        dialog.titleView.setText(label);
        dialog.contentView.setHint("");

        if (dialog.listener != null) {
            // indexS must hold an integer, or parseInt throws NumberFormatException.
            dialog.listener.onIndexChanged(Integer.parseInt(indexS));
        }
    }
}
