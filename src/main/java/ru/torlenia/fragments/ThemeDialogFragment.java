/*
 * Lets the user pick an app theme from a single-choice list and applies it on confirm. The list
 * starts on the stored theme mode, and each tap only records the index. Apply notifies the
 * optional listener, then saves and applies the night mode if it differs from the stored one.
 * Cancel closes the dialog without any change.
 */
package ru.torlenia.fragments;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.AppTheme;

import app.core.SettingsPrefs;

import ui.BaseDialogFragment;

public class ThemeDialogFragment extends BaseDialogFragment {

    private OnThemeChangeListener themeChangeListener;

    /**
     * Index into AppTheme.values(); the titles from AppTheme.getTitles must be in the same order,
     * because the chosen row index is used directly.
     */
    private int selectedThemeIndex;

    public static ThemeDialogFragment newInstance() {
        return new ThemeDialogFragment();
    }

    //region Dialog

    private static void onCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onApplyClick(DialogInterface dialog, int which) {
        if (themeChangeListener != null) {
            // The listener is told even when the chosen theme equals the current one.
            themeChangeListener.onThemeChanged(AppTheme.values()[selectedThemeIndex]);
        }
        dialog.dismiss();

        // The mode is saved and setDefaultNightMode is called only on a real change, because
        // changing the default night mode can recreate activities.
        if (SettingsPrefs.getSelectedTheme(getContext()) != getSelectedThemeMode()) {
            SettingsPrefs.setSelectedTheme(getContext(), getSelectedThemeMode());
            AppCompatDelegate.setDefaultNightMode(getSelectedThemeMode());
        }
    }

    private void onThemeSelected(DialogInterface dialog, int which) {
        selectedThemeIndex = which;
    }

    private int getSelectedThemeMode() {
        return AppTheme.values()[selectedThemeIndex].getMode();
    }

    //endregion Dialog

    @Override
    public AlertDialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogStyle);
        // Not cancelable, so only Cancel or Apply closes the dialog.
        builder.setCancelable(false);
        builder.setTitle("Тема");
        builder.setNegativeButton(getString(R.string.common_cancel), (d, w) -> onCancelClick(d, w));
        builder.setPositiveButton(getString(R.string.common_apply), (d, w) -> onApplyClick(d, w));

        List items = AppTheme.getTitles(getContext());
        selectedThemeIndex = AppTheme.getThemePositionByMode(SettingsPrefs.getSelectedTheme(getContext()));
        builder.setSingleChoiceItems((CharSequence[]) items.toArray(new CharSequence[items.size()]), selectedThemeIndex, (d, w) -> onThemeSelected(d, w));

        return builder.create();
    }

    public ThemeDialogFragment setThemeChangeListener(OnThemeChangeListener themeChangeListener) {
        this.themeChangeListener = themeChangeListener;
        return this;
    }

    public interface OnThemeChangeListener {
        void onThemeChanged(AppTheme theme);
    }
}
