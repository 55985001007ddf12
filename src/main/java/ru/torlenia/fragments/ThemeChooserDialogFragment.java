/*
 * Shows a single-choice dialog of app themes and, on apply, stores and applies the chosen night
 * mode. onCreateDialog preselects the stored theme, and onThemeSelected records each tapped row in
 * selectedIndex. onApplyClick reads that index to notify the optional listener and to update
 * SettingsPrefs and AppCompatDelegate.
 */
package ru.torlenia.fragments;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import app.core.SettingsPrefs;
import app.ui.dialogs.NullSafeDialogFragment;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.AppTheme;

public class ThemeChooserDialogFragment extends NullSafeDialogFragment {
    private int selectedIndex;

    public static ThemeChooserDialogFragment newInstance() {
        return new ThemeChooserDialogFragment();
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogStyle);
        // Not cancelable, so back presses and outside taps leave it open and only its two buttons
        // close it.
        builder.setCancelable(false);
        builder.setTitle("Тема");
        builder.setNegativeButton(getString(R.string.common_cancel), ThemeChooserDialogFragment::onCancelClick);
        builder.setPositiveButton(getString(R.string.common_apply), this::onApplyClick);

        List<?> themes = AppTheme.getTitles(getContext());
        int selected = AppTheme.getThemePositionByMode(SettingsPrefs.getSelectedTheme(getContext()));
        // A negative position means the stored mode matched no theme: no row is checked and
        // selectedIndex keeps its default 0, so applying without a tap picks the first theme.
        if (selected >= 0) {
            selectedIndex = selected;
        }
        builder.setSingleChoiceItems(themes.toArray(new CharSequence[themes.size()]), selected, this::onThemeSelected);

        return builder.create();
    }
    private static void onCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onApplyClick(DialogInterface dialog, int which) {
        if (themeChangedListener != null) {
            themeChangedListener.onThemeChanged(AppTheme.values()[selectedIndex]);
        }

        dialog.dismiss();

        // Stores and applies the mode only when it differs from the saved one, so reapplying the
        // current theme leaves both the setting and the night mode untouched.
        if (SettingsPrefs.getSelectedTheme(getContext()) != getSelectedMode()) {
            SettingsPrefs.setSelectedTheme(getContext(), getSelectedMode());
            AppCompatDelegate.setDefaultNightMode(getSelectedMode());
        }
    }

    private int getSelectedMode() {
        return AppTheme.values()[selectedIndex].getMode();
    }

    private void onThemeSelected(DialogInterface dialog, int which) {
        selectedIndex = which;
    }

    private OnThemeChangedListener themeChangedListener;

    /**
     * Returns this so the call can be chained after newInstance; the listener is a plain field and
     * is not kept in the arguments.
     */
    public ThemeChooserDialogFragment setThemeChangedListener(OnThemeChangedListener listener) {
        this.themeChangedListener = listener;
        return this;
    }

    public interface OnThemeChangedListener {
        void onThemeChanged(AppTheme theme);
    }
}
